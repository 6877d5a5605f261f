/*
 * Deprecated empty class with no members or behaviour.
 */
package app;

@Deprecated
class LegacyPlaceholder {}
