/*
 * Bundles the drawable resource ids for one colour style of a digital clock face: ten digit
 * glyphs, seven weekday labels, a colon and a slash. Two preset styles, green and black, are built
 * once as static instances. getResource maps a single digit to its glyph. equals, hashCode and
 * toString give value semantics over all nineteen ids, so two instances built from the same ids
 * are interchangeable.
 */
package app.digitalclock;

import androidx.compose.animation.core.OooO0O0_2;

import com.bradalor.birth.R;

import app.util.Helpers;

public final class DigitalClockRes {
   /**
    * The colon and slash separator images are the last two constructor arguments, after the
    * weekdays.
    */
   public final int colon;
   public final int digit0;
   public final int digit1;
   public final int digit2;
   public final int digit3;
   public final int digit4;
   public final int digit5;
   public final int digit6;
   public final int digit7;
   public final int digit8;
   public final int digit9;
   /**
    * Weekday label images. The constructor takes them Sunday first, which differs from the
    * alphabetical declaration order here.
    */
   public final int friday;
   public final int monday;
   public final int saturday;
   public final int slash;
   public final int sunday;
   public final int thursday;
   public final int tuesday;
   public final int wednesday;
   /**
    * Arguments follow the constructor order: digits 0-9, Sunday through Saturday, then colon and
    * slash.
    */
   public static final DigitalClockRes greenSet = new DigitalClockRes(R.drawable.ic_digital_green_0, R.drawable.ic_digital_green_1, R.drawable.ic_digital_green_2, R.drawable.ic_digital_green_3, R.drawable.ic_digital_green_4, R.drawable.ic_digital_green_5, R.drawable.ic_digital_green_6, R.drawable.ic_digital_green_7, R.drawable.ic_digital_green_8, R.drawable.ic_digital_green_9, R.drawable.ic_digital_green_sunday, R.drawable.ic_digital_green_monday, R.drawable.ic_digital_green_tuesday, R.drawable.ic_digital_green_wednesday, R.drawable.ic_digital_green_thursday, R.drawable.ic_digital_green_friday, R.drawable.ic_digital_green_saturday, R.drawable.ic_digital_green_colon, R.drawable.ic_digital_green_slash);
   public static final DigitalClockRes blackSet = new DigitalClockRes(R.drawable.ic_digital_black_0, R.drawable.ic_digital_black_1, R.drawable.ic_digital_black_2, R.drawable.ic_digital_black_3, R.drawable.ic_digital_black_4, R.drawable.ic_digital_black_5, R.drawable.ic_digital_black_6, R.drawable.ic_digital_black_7, R.drawable.ic_digital_black_8, R.drawable.ic_digital_black_9, R.drawable.ic_digital_black_sunday, R.drawable.ic_digital_black_monday, R.drawable.ic_digital_black_tuesday, R.drawable.ic_digital_black_wednesday, R.drawable.ic_digital_black_thursday, R.drawable.ic_digital_black_friday, R.drawable.ic_digital_black_saturday, R.drawable.ic_digital_black_colon, R.drawable.ic_digital_black_slash);

   /**
    * Every field is a plain int, so callers must match this parameter order exactly. A misplaced
    * argument still compiles and just shows the wrong glyph.
    */
   public DigitalClockRes(int digit0, int digit1, int digit2, int digit3, int digit4, int digit5, int digit6, int digit7, int digit8, int digit9, int sunday, int monday, int tuesday, int wednesday, int thursday, int friday, int saturday, int colon, int slash) {
      this.digit0 = digit0;
      this.digit1 = digit1;
      this.digit2 = digit2;
      this.digit3 = digit3;
      this.digit4 = digit4;
      this.digit5 = digit5;
      this.digit6 = digit6;
      this.digit7 = digit7;
      this.digit8 = digit8;
      this.digit9 = digit9;
      this.sunday = sunday;
      this.monday = monday;
      this.tuesday = tuesday;
      this.wednesday = wednesday;
      this.thursday = thursday;
      this.friday = friday;
      this.saturday = saturday;
      this.colon = colon;
      this.slash = slash;
   }

   // Drawable for a single digit 0-9, 0 for anything else
   public final int getResource(int index) {
      // The nested checks work as a lookup for 0-9, so getResource(7) returns digit7. A two-digit
      // value such as 14 must be split into 1 and 4 first, because 14 falls through to 0.
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  if (index != 4) {
                     if (index != 5) {
                        if (index != 6) {
                           if (index != 7) {
                              if (index != 8) {
                                 return index != 9 ? 0 : this.digit9;
                              }

                              return this.digit8;
                           }

                           return this.digit7;
                        }

                        return this.digit6;
                     }

                     return this.digit5;
                  }

                  return this.digit4;
               }

               return this.digit3;
            }

            return this.digit2;
         }

         return this.digit1;
      } else {
         return this.digit0;
      }
   }

   @Override
   public final boolean equals(Object other) {
      // The identity check comes first, then the type check. The class is final, so a matching
      // instance is always exactly DigitalClockRes.
      if (this == other) {
         return true;
      } else if (!(other instanceof DigitalClockRes)) {
         return false;
      } else {
         DigitalClockRes res = (DigitalClockRes)other;
         // Compares all nineteen ids in order (digits, weekdays from Sunday, colon, slash) and
         // returns false at the first difference. A new instance built with the green ids
         // therefore equals greenSet.
         if (this.digit0 != res.digit0) {
            return false;
         } else if (this.digit1 != res.digit1) {
            return false;
         } else if (this.digit2 != res.digit2) {
            return false;
         } else if (this.digit3 != res.digit3) {
            return false;
         } else if (this.digit4 != res.digit4) {
            return false;
         } else if (this.digit5 != res.digit5) {
            return false;
         } else if (this.digit6 != res.digit6) {
            return false;
         } else if (this.digit7 != res.digit7) {
            return false;
         } else if (this.digit8 != res.digit8) {
            return false;
         } else if (this.digit9 != res.digit9) {
            return false;
         } else if (this.sunday != res.sunday) {
            return false;
         } else if (this.monday != res.monday) {
            return false;
         } else if (this.tuesday != res.tuesday) {
            return false;
         } else if (this.wednesday != res.wednesday) {
            return false;
         } else if (this.thursday != res.thursday) {
            return false;
         } else if (this.friday != res.friday) {
            return false;
         } else if (this.saturday != res.saturday) {
            return false;
         } else if (this.colon != res.colon) {
            return false;
         } else {
            return this.slash == res.slash;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Seeds with digit0's hash times 31, then folds in each other id through OooO0O0_2.OooO0O0
      // with 31, in the same order equals compares them, and adds slash's hash last. A field added
      // to equals must also be added here, so that equal objects keep equal hashes.
      return Integer.hashCode(this.slash) + OooO0O0_2.OooO0O0(this.colon, OooO0O0_2.OooO0O0(this.saturday,
            OooO0O0_2.OooO0O0(this.friday, OooO0O0_2.OooO0O0(this.thursday, OooO0O0_2.OooO0O0(this.wednesday,
            OooO0O0_2.OooO0O0(this.tuesday, OooO0O0_2.OooO0O0(this.monday, OooO0O0_2.OooO0O0(this.sunday,
            OooO0O0_2.OooO0O0(this.digit9, OooO0O0_2.OooO0O0(this.digit8, OooO0O0_2.OooO0O0(this.digit7,
            OooO0O0_2.OooO0O0(this.digit6, OooO0O0_2.OooO0O0(this.digit5, OooO0O0_2.OooO0O0(this.digit4,
            OooO0O0_2.OooO0O0(this.digit3, OooO0O0_2.OooO0O0(this.digit2, OooO0O0_2.OooO0O0(this.digit1,
            Integer.hashCode(this.digit0) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
   }

   @Override
   public final String toString() {
      // The labels use short names: n0 to n9 for the digits and w1 to w7 for Sunday to Saturday,
      // so w1 is sunday. Colon and slash follow.
      StringBuilder builder = androidx.appcompat.view.menu.OooO00o_2.OooOOo(this.digit0, this.digit1, "DigitalClockRes(n0=", ", n1=", ", n2=");
      androidx.databinding.OooO00o_2.OooOo0O(builder, this.digit2, ", n3=", this.digit3, ", n4=");
      androidx.databinding.OooO00o_2.OooOo0O(builder, this.digit4, ", n5=", this.digit5, ", n6=");
      androidx.databinding.OooO00o_2.OooOo0O(builder, this.digit6, ", n7=", this.digit7, ", n8=");
      androidx.databinding.OooO00o_2.OooOo0O(builder, this.digit8, ", n9=", this.digit9, ", w1=");
      androidx.databinding.OooO00o_2.OooOo0O(builder, this.sunday, ", w2=", this.monday, ", w3=");
      androidx.databinding.OooO00o_2.OooOo0O(builder, this.tuesday, ", w4=", this.wednesday, ", w5=");
      androidx.databinding.OooO00o_2.OooOo0O(builder, this.thursday, ", w6=", this.friday, ", w7=");
      androidx.databinding.OooO00o_2.OooOo0O(builder, this.saturday, ", colon=", this.colon, ", slash=");
      // The final call receives slash and the closing parenthesis.
      return Helpers.appendIntThenString(builder, ")", this.slash);
   }
}
