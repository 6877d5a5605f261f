package com.iflytek.inputmethod.smart.api.interfaces;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.util.List;

/**
 * The decoder engine as the keyboard drives it: keys and text go in, the composing text and the
 * candidates come out through getSmartDecodeResult. DecodeSession, the function keys, the float
 * and game-dictionary controllers and the custom phrases call it.
 */
public interface SmartDecode {

    /**
     * A letter (a positive code) extends the composition; a negative function code is handed to
     * the engine's own handling.
     */
    void inputKeyCode(int keyCode);

    /**
     * With a text, that text is committed after the composition. With a null text the candidate
     * at index is chosen and committed.
     */
    void inputText(String text, int index, int flags);

    /**
     * Removes the last input of the composition.
     */
    void delete(int flags);

    /**
     * Commits the composition as it is typed.
     */
    void commitFixedText();

    void reset();

    void resetChoice();

    void resetNumberCommit(int flags);

    void clear();

    void filter(int filter);

    void setTraditional(boolean traditional);

    void setEnglishUpperCase(boolean upperCase);

    void cancelCloudRequest();

    void retryPinyinCloud();

    boolean addCustomPhrase(char[] phrase, char[] code, int frequency);

    boolean deleteCustomPhrase(char[] phrase, char[] code);

    DecodeResult getSmartDecodeResult();

    /**
     * The class dictionaries the engine has loaded.
     */
    List<ClassDictInfo> getLoadedClassDictList();

    /**
     * Reads the name and version of the class dictionary at path (in the app's assets when
     * fromAssets), without loading it; null when it is no class dictionary.
     */
    ClassDictInfo getClassDictInfo(String path, boolean fromAssets);

    /**
     * Loads the class dictionary at path, replacing a loaded one of the same name; true when
     * loaded.
     */
    boolean loadClassDict(String path, boolean fromAssets);
}
