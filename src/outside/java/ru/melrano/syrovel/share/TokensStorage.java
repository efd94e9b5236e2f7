/*
 * Keeps the VK access token in a private SharedPreferences file; VkAuthActivity writes it and
 * VkFragment reads it to decide whether authorization is needed.
 */
package ru.melrano.syrovel.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Класс для хранения токенов соц. сетей
 */
public class TokensStorage {
    private static final String SETTINGS_NAME = "tokens";
    private static final String KEY_VK_TOKEN = "vk_token";

    private SharedPreferences mPreferences;

    public TokensStorage(Context context) {
        mPreferences = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
    }

    public void saveVkToken(String token) {
        SharedPreferences.Editor edit = mPreferences.edit();
        edit.putString(KEY_VK_TOKEN, token);
        // commit writes synchronously, which suits the caller running on a background thread.
        edit.commit();
    }

    public String getVkToken() {
        // null means no token is stored.
        return mPreferences.getString(KEY_VK_TOKEN, null);
    }

}
