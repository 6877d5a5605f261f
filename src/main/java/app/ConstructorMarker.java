package app;

/**
 * Marker parameter type for the public constructor of {@link QqShareListener}.
 */
public class ConstructorMarker {
}
