/*
 * Three kinds of share content: plain text, a web page, or an image.
 */
package app;

public enum ShareContentType {
    TEXT, WEBPAGE, IMAGE
}
