package ru.melrano.syrovel;

/**
 * Единое место для хранения глобальных настроек приложения.
 */
public final class SyrovelSettings {

    /**
     * The class holds only static settings, so the private constructor blocks instantiation.
     */
    private SyrovelSettings() {
    }

    /**
     * Если указано true, в дереве категорий будут показываться и пустые категории (в них, например, 0 акций).
     */
    public static boolean SHOW_EMPTY_CATEGORIES = false;

    /**
     * Используется ли кэш, или всегда все подгружается из сети.
     */
    public static boolean USE_CACHE = true;
}
