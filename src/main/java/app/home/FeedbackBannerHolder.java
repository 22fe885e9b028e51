/*
 * Defines one static banner that invites users to give feedback and links to the in-app feedback
 * page.
 */
package app.home;

import io.belvinor.android.box.data.ExploreBanner;

public abstract class FeedbackBannerHolder {
    public static final ExploreBanner feedbackBanner = new ExploreBanner("https://cdn.banner.example/FirIlLofoOfu26YvMOOUfJ_JWa3ov3.png", "填写反馈", "告诉我们你的想法", "", "medium", false, "ifbirth://page.box/startFeedBack", "前往反馈", "1FFFFFFF");
}
