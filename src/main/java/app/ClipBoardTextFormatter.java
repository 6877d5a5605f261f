package app;

/**
 * Puts a copied text in the form ClipBoardManager stores and checks: Windows and old Mac line
 * ends become "\n" and the surrounding blanks go.
 */
final class ClipBoardTextFormatter {

    private ClipBoardTextFormatter() {
    }

    static String format(String content) {
        return content.replace("\r\n", "\n").replace('\r', '\n').trim();
    }
}
