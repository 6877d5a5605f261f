/*
 * Declares a package-private class with an empty body and no members.
 */
package app;

class EmptyMarker {

}
