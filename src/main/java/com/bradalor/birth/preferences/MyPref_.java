/*
 * Gives typed access to the app's private SharedPreferences file named MyPref through the
 * AndroidAnnotations helper classes. Each reader method returns a field bound to one key, with a
 * default that is returned while the key is unset. edit() returns an editor whose methods name the
 * same keys, so several writes chain and are applied together. Reader and editor must use
 * identical key strings, or the two sides read and write separate entries.
 */
package com.bradalor.birth.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class MyPref_ extends SharedPreferencesHelper {

	/**
	 * Opens the file in MODE_PRIVATE, so only this app can read it. Instances built from contexts
	 * of the same app share one file and see the same values.
	 */
	public MyPref_(Context context) {
		super(context.getSharedPreferences("MyPref", Context.MODE_PRIVATE));
	}

	/**
	 * Each call makes a new editor over the same preferences. Its changes take effect only once
	 * the editor is applied.
	 */
	public MyPrefEditor_ edit() {
		return new MyPrefEditor_(getSharedPreferences());
	}

	public BooleanPrefField isSelectUserBirthDate() {
		return booleanField("isSelectUserBirthDate", false);
	}

	public BooleanPrefField isUserSelectGender() {
		return booleanField("isUserSelectGender", false);
	}

	public BooleanPrefField isDeathClockOpened() {
		return booleanField("isDeathClockOpened", false);
	}

	public BooleanPrefField isBlock() {
		return booleanField("isBlock", false);
	}

	/**
	 * Defaults to an empty string rather than null, so an unset uuid reads as empty.
	 */
	public StringPrefField uuid() {
		return stringField("uuid", "");
	}

	public BooleanPrefField showBubble() {
		return booleanField("showBubble", false);
	}

	public BooleanPrefField hasOpenDynamicWallpaper() {
		return booleanField("hasOpenDynamicWallpaper", false);
	}

	public StringPrefField userBirthDate() {
		return stringField("userBirthDate", "");
	}

	/**
	 * The key starts with an uppercase U, unlike its neighbours. The editor uses the same
	 * spelling, and renaming only one side would split the stored value.
	 */
	public BooleanPrefField UserSelectDeadAge() {
		return booleanField("UserSelectDeadAge", false);
	}

	/**
	 * An unset key and a stored 0 both read as 0.
	 */
	public IntPrefField userDeadAge() {
		return intField("userDeadAge", 0);
	}

	/**
	 * Stored as an int with default 0, so an unset gender reads the same as a stored 0.
	 */
	public IntPrefField userGender() {
		return intField("userGender", 0);
	}

	/**
	 * Kept as a string, unlike userDeadAge, which is an int.
	 */
	public StringPrefField userAge() {
		return stringField("userAge", "");
	}

	public BooleanPrefField firstAddWish() {
		return booleanField("firstAddWish", false);
	}

	public BooleanPrefField firstEnterRiver() {
		return booleanField("firstEnterRiver", false);
	}

	public BooleanPrefField firstShareWishToRiver() {
		return booleanField("firstShareWishToRiver", false);
	}

	public BooleanPrefField hasUnReadMessage() {
		return booleanField("hasUnReadMessage", false);
	}

	public BooleanPrefField firstAddPhoto() {
		return booleanField("firstAddPhoto", false);
	}

	/**
	 * An int with default 0, read before any count has been written.
	 */
	public IntPrefField preUnreadMessageCount() {
		return intField("preUnreadMessageCount", 0);
	}

	/**
	 * An int field, so any value written must fit in 32 bits.
	 */
	public IntPrefField startTime() {
		return intField("startTime", 0);
	}

	public BooleanPrefField openMiuiOrFlymeLockPermission() {
		return booleanField("openMiuiOrFlymeLockPermission", false);
	}

	public StringPrefField splashInfo() {
		return stringField("splashInfo", "");
	}

	/**
	 * The stored key itself is getSplashCoverUrl, matching the method name.
	 */
	public StringPrefField getSplashCoverUrl() {
		return stringField("getSplashCoverUrl", "");
	}

	/**
	 * The key is getAgreedProtocol, and it reads false until true is written through the editor.
	 */
	public BooleanPrefField getAgreedProtocol() {
		return booleanField("getAgreedProtocol", false);
	}

	/**
	 * Wraps the SharedPreferences editor. Each method returns a field whose put returns this
	 * editor, so writes chain before a final apply.
	 */
	public static final class MyPrefEditor_ extends EditorHelper<MyPrefEditor_> {

		/**
		 * Package-private, so code outside this package obtains an editor only through
		 * MyPref_.edit().
		 */
		MyPrefEditor_(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}

		/**
		 * Editor fields carry no default; the default lives only in the matching reader method.
		 */
		public BooleanPrefEditorField<MyPrefEditor_> isSelectUserBirthDate() {
			return booleanField("isSelectUserBirthDate");
		}

		public BooleanPrefEditorField<MyPrefEditor_> isUserSelectGender() {
			return booleanField("isUserSelectGender");
		}

		public BooleanPrefEditorField<MyPrefEditor_> isDeathClockOpened() {
			return booleanField("isDeathClockOpened");
		}

		public BooleanPrefEditorField<MyPrefEditor_> isBlock() {
			return booleanField("isBlock");
		}

		public StringPrefEditorField<MyPrefEditor_> uuid() {
			return stringField("uuid");
		}

		public BooleanPrefEditorField<MyPrefEditor_> showBubble() {
			return booleanField("showBubble");
		}

		public BooleanPrefEditorField<MyPrefEditor_> hasOpenDynamicWallpaper() {
			return booleanField("hasOpenDynamicWallpaper");
		}

		public StringPrefEditorField<MyPrefEditor_> userBirthDate() {
			return stringField("userBirthDate");
		}

		/**
		 * Must keep the uppercase U to match the reader's key.
		 */
		public BooleanPrefEditorField<MyPrefEditor_> UserSelectDeadAge() {
			return booleanField("UserSelectDeadAge");
		}

		public IntPrefEditorField<MyPrefEditor_> userDeadAge() {
			return intField("userDeadAge");
		}

		public IntPrefEditorField<MyPrefEditor_> userGender() {
			return intField("userGender");
		}

		public StringPrefEditorField<MyPrefEditor_> userAge() {
			return stringField("userAge");
		}

		public BooleanPrefEditorField<MyPrefEditor_> firstAddWish() {
			return booleanField("firstAddWish");
		}

		public BooleanPrefEditorField<MyPrefEditor_> firstEnterRiver() {
			return booleanField("firstEnterRiver");
		}

		public BooleanPrefEditorField<MyPrefEditor_> firstShareWishToRiver() {
			return booleanField("firstShareWishToRiver");
		}

		public BooleanPrefEditorField<MyPrefEditor_> hasUnReadMessage() {
			return booleanField("hasUnReadMessage");
		}

		public BooleanPrefEditorField<MyPrefEditor_> firstAddPhoto() {
			return booleanField("firstAddPhoto");
		}

		public IntPrefEditorField<MyPrefEditor_> preUnreadMessageCount() {
			return intField("preUnreadMessageCount");
		}

		/**
		 * Takes an int, like the reader, so a value too large for 32 bits cannot be stored here.
		 */
		public IntPrefEditorField<MyPrefEditor_> startTime() {
			return intField("startTime");
		}

		public BooleanPrefEditorField<MyPrefEditor_> openMiuiOrFlymeLockPermission() {
			return booleanField("openMiuiOrFlymeLockPermission");
		}

		public StringPrefEditorField<MyPrefEditor_> splashInfo() {
			return stringField("splashInfo");
		}

		/**
		 * Writes the key getSplashCoverUrl, the same one the reader uses.
		 */
		public StringPrefEditorField<MyPrefEditor_> getSplashCoverUrl() {
			return stringField("getSplashCoverUrl");
		}

		/**
		 * Writes the key getAgreedProtocol, which the reader reads as false until it is set.
		 */
		public BooleanPrefEditorField<MyPrefEditor_> getAgreedProtocol() {
			return booleanField("getAgreedProtocol");
		}

	}
}
