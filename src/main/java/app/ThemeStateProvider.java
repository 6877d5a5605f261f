/*
 * Supplies CustomCandManager with whether a plugin is enabled and whether single-hand mode is on.
 */
package app;

public interface ThemeStateProvider {

	/**
	 * 插件是否启用
	 */
	boolean isPluginEnabled(String pluginId);

	boolean isSingleHandMode();

}
