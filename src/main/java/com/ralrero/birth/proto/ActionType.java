package com.ralrero.birth.proto;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code ActionType}
 */
public enum ActionType
    implements Internal.EnumLite {
  /**
   * <code>ACTION_TYPE_UNSPECIFIED = 0;</code>
   */
  ACTION_TYPE_UNSPECIFIED(0),
  /**
   * <code>VIEW = 1;</code>
   */
  VIEW(1),
  /**
   * <code>CLICK = 2;</code>
   */
  CLICK(2),
  /**
   * UNRECOGNIZED stands for stored numbers that match no constant here. getNumber throws for it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>ACTION_TYPE_UNSPECIFIED = 0;</code>
   */
  public static final int ACTION_TYPE_UNSPECIFIED_VALUE = 0;
  /**
   * <code>VIEW = 1;</code>
   */
  public static final int VIEW_VALUE = 1;
  /**
   * <code>CLICK = 2;</code>
   */
  public static final int CLICK_VALUE = 2;


  @Override
  public final int getNumber() {
    // Throws rather than return -1, so an unknown value cannot be written back as a real number.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static ActionType valueOf(int value) {
    return forNumber(value);
  }

  public static ActionType forNumber(int value) {
    switch (value) {
      case 0: return ACTION_TYPE_UNSPECIFIED;
      case 1: return VIEW;
      case 2: return CLICK;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<ActionType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      ActionType> internalValueMap =
        new Internal.EnumLiteMap<ActionType>() {
          @Override
          public ActionType findValueByNumber(int number) {
            return ActionType.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return ActionTypeVerifier.INSTANCE;
  }

  private static final class ActionTypeVerifier implements 
       Internal.EnumVerifier { 
          static final Internal.EnumVerifier INSTANCE = new ActionTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            return ActionType.forNumber(number) != null;
          }
    };

  private final int value;

  private ActionType(int value) {
    this.value = value;
  }
}
