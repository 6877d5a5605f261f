package app;

/**
 * One emoji of a complex emoji package, as ComplexEmojiParser reads it: title, picture, the text
 * it maps to, its code points and the SoftBank character, and the preview picture.
 */
public class ComplexEmojiItem {

    private String title;
    private String src;
    private String text;
    private String code;
    private String softbank;
    private String previewImage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSoftbank(String softbank) {
        this.softbank = softbank;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }
}
