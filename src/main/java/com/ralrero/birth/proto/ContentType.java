/*
 * Maps the wire numbers 0 to 5 of a protobuf enum to Java constants, with UNRECOGNIZED standing
 * for any other number. forNumber is the one lookup: valueOf, the value map and the verifier all
 * delegate to it, so a case added there reaches each of them. getNumber returns the stored number
 * but throws for UNRECOGNIZED, whose -1 is not a real enum value.
 */
package com.ralrero.birth.proto;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code ContentType}
 */
public enum ContentType
    implements Internal.EnumLite {
  /**
   * <code>CONTENT_TYPE_UNSPECIFIED = 0;</code>
   */
  CONTENT_TYPE_UNSPECIFIED(0),
  /**
   * <code>PORTRAIT = 1;</code>
   */
  PORTRAIT(1),
  /**
   * <code>TAG = 2;</code>
   */
  TAG(2),
  /**
   * <code>WALLPAPER = 3;</code>
   */
  WALLPAPER(3),
  /**
   * <code>WIDGET = 4;</code>
   */
  WIDGET(4),
  /**
   * <code>WISH = 5;</code>
   */
  WISH(5),
  /**
   * forNumber has no case for this constant, so forNumber(-1) returns null;
   * ContentInfo.getContentType substitutes UNRECOGNIZED when the lookup returns null.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>CONTENT_TYPE_UNSPECIFIED = 0;</code>
   */
  public static final int CONTENT_TYPE_UNSPECIFIED_VALUE = 0;
  /**
   * <code>PORTRAIT = 1;</code>
   */
  public static final int PORTRAIT_VALUE = 1;
  /**
   * <code>TAG = 2;</code>
   */
  public static final int TAG_VALUE = 2;
  /**
   * <code>WALLPAPER = 3;</code>
   */
  public static final int WALLPAPER_VALUE = 3;
  /**
   * <code>WIDGET = 4;</code>
   */
  public static final int WIDGET_VALUE = 4;
  /**
   * <code>WISH = 5;</code>
   */
  public static final int WISH_VALUE = 5;


  @Override
  public final int getNumber() {
    // Keeps the -1 of UNRECOGNIZED from being used as a number, so passing it to
    // ContentInfo.setContentType throws here.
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
  public static ContentType valueOf(int value) {
    return forNumber(value);
  }

  public static ContentType forNumber(int value) {
    switch (value) {
      case 0: return CONTENT_TYPE_UNSPECIFIED;
      case 1: return PORTRAIT;
      case 2: return TAG;
      case 3: return WALLPAPER;
      case 4: return WIDGET;
      case 5: return WISH;
      // Numbers outside 0 to 5, such as 6 or -1, give null rather than UNRECOGNIZED, so callers
      // must check for null.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<ContentType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      ContentType> internalValueMap =
        new Internal.EnumLiteMap<ContentType>() {
          @Override
          public ContentType findValueByNumber(int number) {
            return ContentType.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return ContentTypeVerifier.INSTANCE;
  }

  private static final class ContentTypeVerifier implements 
       Internal.EnumVerifier { 
          static final Internal.EnumVerifier INSTANCE = new ContentTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            // Range is exactly what forNumber accepts: isInRange(3) is true, while isInRange(7) is
            // false because forNumber(7) returns null.
            return ContentType.forNumber(number) != null;
          }
    };

  private final int value;

  private ContentType(int value) {
    this.value = value;
  }
}
