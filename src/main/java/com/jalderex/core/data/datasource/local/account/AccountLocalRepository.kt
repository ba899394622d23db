/*
 * Holds the signed-in account on the device. Tokens and the login-type flag live in shared
 * preferences, and the user object lives in a Paper book. deleteAccount wipes the preferences, the
 * user book and the favorite book, then logs out through the social repository.
 */
package com.jalderex.core.data.datasource.local.account

import android.content.SharedPreferences

import androidx.core.content.edit

import com.jalderex.core.domain.entity.account.response.UserResponse
import com.jalderex.core.domain.repository.SocialRepository

import io.paperdb.Paper

class AccountLocalRepository(
    private val sharedPreferences: SharedPreferences,
    private val socialRepository: SocialRepository
) {

    fun deleteAccount() {
        // clear() removes every key in this preferences file, not only the keys defined in this
        // class.
        sharedPreferences.edit { clear() }
        Paper.book(BOOK_USER).destroy()
        // This book name is written out here and matches FavoriteStore.BOOK_FAVORITE.
        Paper.book("favorite").destroy()
        socialRepository.logout()
    }

    /**
     * Assigning null puts a null string, which SharedPreferences treats as removing the key, so
     * the getter then returns null.
     */
    var refreshToken: String?
        get() = sharedPreferences.getString(PREF_REFRESH_TOKEN, null)
        set(token) {
            sharedPreferences.edit {
                putString(PREF_REFRESH_TOKEN, token)
            }
        }

    var accessToken: String?
        get() = sharedPreferences.getString(PREF_ACCESS_TOKEN, null)
        set(token) {
            sharedPreferences.edit {
                putString(PREF_ACCESS_TOKEN, token)
            }
        }

    var isFacebookLogin: Boolean
        get() = sharedPreferences.getBoolean(PREF_IS_FACEBOOK, false)
        set(isFacebook) {
            sharedPreferences.edit {
                putBoolean(PREF_IS_FACEBOOK, isFacebook)
            }
        }

    /**
     * Checks only that the key exists in the book, without reading the stored user.
     */
    val hasUser: Boolean
        get() = Paper.book(BOOK_USER).contains(BOOK_USER_KEY)

    /**
     * The null default makes a missing entry read as null.
     */
    fun getUser(): UserResponse? = Paper.book(BOOK_USER).read<UserResponse>(BOOK_USER_KEY, null)

    fun setUser(userResponse: UserResponse?) {
        Paper.book(BOOK_USER).write(BOOK_USER_KEY, userResponse)
    }

    companion object {
        /**
         * The book and its single key share the same name.
         */
        const val BOOK_USER = "user"
        const val BOOK_USER_KEY = "user"
        const val PREF_REFRESH_TOKEN = "PREF_REFRESH_TOKEN"
        const val PREF_ACCESS_TOKEN = "PREF_ACCESS_TOKEN"
        private const val PREF_IS_FACEBOOK = "PREF_IS_FACEBOOK"
    }
}
