/*
 * Edges a resize handle can be tagged with, naming the side it drags.
 */
package app;

enum ResizeEdge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
