/*
 * Compiles a set of regular expressions once, when the class is first loaded, and exposes four of
 * them as shared constants. Pattern objects are immutable and can be shared across threads, with
 * each caller creating its own Matcher.
 */
package app.widget4;

import java.util.regex.Pattern;

public abstract class RegexPatterns {
   public static final Pattern phonePattern;
   public static final Pattern dataImagePattern;
   public static final Pattern base64ImagePattern;
   public static final Pattern inviteCodePattern;

   static {
      Pattern.compile("^(https)://(m|oia).(app-main.example|app-alt.example)");
      Pattern.compile("^(https?)://(t.cn|w.url.cn|short-link.example|s.short-site.example)");
      // Matches an 11-digit number made of 1, then a digit from 3 to 9, then nine more digits, or
      // three zeros followed by eight digits.
      phonePattern = Pattern.compile("^(1[3-9]\\d{9})|(0{3}\\d{8})$");
      Pattern.compile("(?<=<J>)\\S+(?=</J>)");
      // Group 1 captures the text between "data:image/" and the first semicolon, for example png
      // in "data:image/png;base64,".
      dataImagePattern = Pattern.compile("data:image/(.*?);");
      base64ImagePattern = Pattern.compile("data:image/.*;base64,");
      Pattern.compile("(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
      Pattern.compile("(https?://)?(([-a-zA-Z0-9@:%._+~#=]{2,256}\\.[a-z]{2,8})|(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}))\\b([-a-zA-Z0-9@:%_+.~#?&/=一-龥]*)");
      Pattern.compile("^[A-Za-z\\d~!@#$%^&*()_+`\\[\\]{}\"':;/,.<>-]{6,20}$");
      // The lookbehind keeps the literal prefix and its trailing space out of the match, so the
      // match is only the run of capital letters and digits.
      inviteCodePattern = Pattern.compile("(?<=输入口令 )[A-Z0-9]+");
   }
}
