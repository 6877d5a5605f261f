/*
 * Holds one Permission describing a granted permission. The from method builds a response straight
 * from a permission name, and getPermissionName reads that name back through the wrapped
 * Permission's getName.
 */
package com.iflytek.libdynamicpermission.external;

import android.support.annotation.NonNull;

import app.Permission;

/**
 * 允许权限成功后的响应
 *
 */
public final class PermissionGrantedResponse {

    private final Permission requestedPermission;

    public PermissionGrantedResponse(@NonNull Permission requestedPermission) {
        this.requestedPermission = requestedPermission;
    }

    /**
     * Builds a new Permission on each call, for callers that hold only a permission name.
     */
    public static PermissionGrantedResponse from(@NonNull String permissionName) {
        return new PermissionGrantedResponse(new Permission(permissionName));
    }

    /**
     * 权限属性
     *
     * @return 权限属性
     */
    public Permission getRequestedPermission() {
        return requestedPermission;
    }

    /**
     * 权限名称
     *
     * @return 权限名称
     */
    public String getPermissionName() {
        return requestedPermission.getName();
    }

}
