/*
 * Seven constants whose ordinals run from 0 to 6 in declared order, starting with BIRTH_AGE.
 */
package app.birth.ui;

public enum BirthMode {
   BIRTH_AGE,
   BIRTH_DAYS,
   BIRTH_CLOCK,
   BIRTH_PAST,
   BIRTH_AGE_CLOCK,
   BIRTH_AGE_EVENT,
   BIRTH_PAST_MEDIUM;
}
