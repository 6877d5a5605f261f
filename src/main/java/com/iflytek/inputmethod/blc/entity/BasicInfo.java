package com.iflytek.inputmethod.blc.entity;

/**
 * The common part of a parsed BLC reply: whether the server reported success (code "000000")
 * and its description. Made by BlcResultHelper and BaseResultParser.
 */
public class BasicInfo {
    public boolean mSuccessful;
    public String mDesc;
}
