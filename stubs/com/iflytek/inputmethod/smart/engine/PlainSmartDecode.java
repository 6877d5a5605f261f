package com.iflytek.inputmethod.smart.engine;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the native decoder engine behind SmartDecode. It keeps the typed letters as the
 * composition and offers them as the one candidate (ahead of it, a custom phrase whose code
 * matches them, and the words of the loaded class dictionaries whose code matches them); choosing
 * a candidate or committing hands its text back as the commit text.
 * <p>
 * A class dictionary is a UTF-8 text file: a "name=" line, a "version=" line, then one
 * "code word" line per word.
 */
public class PlainSmartDecode implements SmartDecode {

    private final StringBuilder composing = new StringBuilder();
    /** Filled off the main thread too (the IME loads the stored phrases in the background). */
    private final Map<String, String> customPhrases = new ConcurrentHashMap<>();
    private final List<ClassDictInfo> classDicts = new ArrayList<>();
    private final Map<String, Map<String, String>> classDictWords = new HashMap<>();
    private boolean upperCase;
    private Result result = new Result(SmartResultType.NONE, "", null, new ArrayList<String>());

    @Override
    public void inputKeyCode(int keyCode) {
        if (keyCode > 0 && Character.isLetter(keyCode)) {
            composing.appendCodePoint(upperCase ? Character.toUpperCase(keyCode) : keyCode);
            decode(null);
        } else if (keyCode > 0) {
            // Not a letter: the composition goes out with the character after it.
            String text = composing.toString() + new String(Character.toChars(keyCode));
            composing.setLength(0);
            decode(text);
        } else {
            decode(null);
        }
    }

    @Override
    public void inputText(String text, int index, int flags) {
        String commit;
        if (text == null) {
            if (index < 0 || index >= result.candidates.size()) {
                decode(null);
                return;
            }
            commit = result.candidates.get(index);
        } else {
            commit = composing.toString() + text;
        }
        composing.setLength(0);
        decode(commit);
    }

    @Override
    public void delete(int flags) {
        if (composing.length() > 0) {
            composing.setLength(composing.length() - 1);
        }
        decode(null);
    }

    @Override
    public void commitFixedText() {
        String commit = composing.toString();
        composing.setLength(0);
        decode(commit.isEmpty() ? null : commit);
    }

    @Override
    public void reset() {
        composing.setLength(0);
        decode(null);
    }

    @Override
    public void resetChoice() {
        decode(null);
    }

    @Override
    public void resetNumberCommit(int flags) {
        decode(null);
    }

    @Override
    public void clear() {
        reset();
    }

    @Override
    public void filter(int filter) {
    }

    @Override
    public void setTraditional(boolean traditional) {
    }

    @Override
    public void setEnglishUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }

    @Override
    public void cancelCloudRequest() {
    }

    @Override
    public void retryPinyinCloud() {
    }

    @Override
    public boolean addCustomPhrase(char[] phrase, char[] code, int frequency) {
        if (phrase == null || code == null || phrase.length == 0 || code.length == 0) {
            return false;
        }
        customPhrases.put(new String(code), new String(phrase));
        return true;
    }

    @Override
    public boolean deleteCustomPhrase(char[] phrase, char[] code) {
        if (phrase == null || code == null) {
            return false;
        }
        return customPhrases.remove(new String(code), new String(phrase));
    }

    @Override
    public DecodeResult getSmartDecodeResult() {
        return result;
    }

    private void decode(String commit) {
        List<String> candidates = new ArrayList<>();
        String typed = composing.toString();
        if (!typed.isEmpty()) {
            String code = typed.toLowerCase();
            String phrase = customPhrases.get(code);
            if (phrase != null) {
                candidates.add(phrase);
            }
            synchronized (classDicts) {
                for (ClassDictInfo dict : classDicts) {
                    String word = classDictWords.get(dict.getDictName()).get(code);
                    if (word != null) {
                        candidates.add(word);
                    }
                }
            }
            candidates.add(typed);
        }
        result = new Result(typed.isEmpty() ? SmartResultType.NONE : SmartResultType.SMART_DECODE, typed, commit, candidates);
    }

    @Override
    public List<ClassDictInfo> getLoadedClassDictList() {
        synchronized (classDicts) {
            return new ArrayList<>(classDicts);
        }
    }

    @Override
    public ClassDictInfo getClassDictInfo(String path, boolean fromAssets) {
        return readClassDict(path, fromAssets, null);
    }

    @Override
    public boolean loadClassDict(String path, boolean fromAssets) {
        Map<String, String> words = new HashMap<>();
        ClassDictInfo dict = readClassDict(path, fromAssets, words);
        if (dict == null) {
            return false;
        }
        synchronized (classDicts) {
            for (int i = classDicts.size() - 1; i >= 0; i--) {
                if (classDicts.get(i).getDictName().equals(dict.getDictName())) {
                    classDicts.remove(i);
                }
            }
            classDicts.add(dict);
            classDictWords.put(dict.getDictName(), words);
        }
        return true;
    }

    /**
     * Reads the header of a class dictionary file and, given a map, its words; null for a file
     * that is missing or not a class dictionary. This engine has no assets: those give null.
     */
    private static ClassDictInfo readClassDict(String path, boolean fromAssets, Map<String, String> words) {
        if (fromAssets || path == null) {
            return null;
        }
        String name = null;
        int version = -1;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("name=")) {
                    name = line.substring(5).trim();
                } else if (line.startsWith("version=")) {
                    version = Integer.parseInt(line.substring(8).trim());
                } else if (words != null) {
                    String[] parts = line.trim().split("\\s+", 2);
                    if (parts.length == 2) {
                        words.put(parts[0].toLowerCase(), parts[1]);
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            return null;
        }
        return name == null || version < 0 ? null : new ClassDictInfo(name, version, path);
    }

    private static class Result implements DecodeResult {
        final int type;
        final String composing;
        final String commit;
        final List<String> candidates;

        Result(int type, String composing, String commit, List<String> candidates) {
            this.type = type;
            this.composing = composing;
            this.commit = commit;
            this.candidates = candidates;
        }

        @Override
        public int getResultType() {
            return type;
        }

        @Override
        public String getComposingText() {
            return composing;
        }

        @Override
        public String getCommitText() {
            return commit;
        }

        @Override
        public int getCandidateWordCount() {
            return candidates.size();
        }

        @Override
        public ICandidateWord getCandidateWord(int index) {
            if (index < 0 || index >= candidates.size()) {
                return null;
            }
            final String word = candidates.get(index);
            return new ICandidateWord() {
                @Override
                public String getWord() {
                    return word;
                }
            };
        }

        @Override
        public int getCloudResultsCount() {
            return 0;
        }

        @Override
        public boolean isSpellEmpty() {
            return composing.isEmpty();
        }

        /**
         * This engine keeps no spellings beyond the typed letters, so it has no hint to give.
         */
        @Override
        public String getPinyinTip() {
            return null;
        }
    }
}
