/*
 * Phases of a workday: work, then a ready phase before each meal.
 */
package app.widget5;

public enum WorkPhase {
   WORK,
   LUNCH_READY,
   LUNCH,
   DINNER_READY,
   DINNER;
}
