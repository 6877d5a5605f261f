package app;

/**
 * Where the expression panel was opened from (the toolbar, the main panel's emoticon key, the
 * symbol panel's emoticon page), recorded by the keyboard panel for its statistics.
 */
public enum ExpressionEntry {
    toolbar_expression,
    mainpanel_emotion,
    symbolpanel_emtion
}
