/*
 * Widget info for one page. Both style getters return PAGE_NAME_UNSPECIFIED, and the configure
 * action carries the stored pageInfo and pageName.
 */
package app.boot;

import app.track.WidgetInfoProvider;

import kotlin.jvm.functions.Function1;

import page.PageType;
import tracking.WidgetSizeType;

public final class PageInfoProvider implements WidgetInfoProvider {
  public final String pageName;

  public final WidgetSizeType pageInfo;

  public PageInfoProvider(WidgetSizeType pageInfo, String pageName) {
    this.pageInfo = pageInfo;
    this.pageName = pageName;
  }

  @Override
  public final PageType getCompactStyle() {
    return PageType.PAGE_NAME_UNSPECIFIED;
  }

  @Override
  public final PageType getLargeStyle() {
    return PageType.PAGE_NAME_UNSPECIFIED;
  }

  @Override
  public final Function1 getConfigureAction() {
    // Each call builds a new ActionLambda of kind 0 over the same two stored values.
    return new ActionLambda(pageInfo, pageName, 0);
  }
}
