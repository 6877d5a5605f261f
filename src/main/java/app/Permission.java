package app;

/**
 * A runtime permission asked for, by its name; PermissionGrantedResponse wraps it.
 */
public final class Permission {

    private final String name;

    public Permission(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
