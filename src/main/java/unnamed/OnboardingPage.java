package unnamed;

/**
 * One onboarding page, as OnboardingAdapter draws it. Texts and colors are resource ids; a page may
 * instead carry ready text (description, bullets), which wins over the ids. enabled centers the
 * page; isPaywall formats the title with the trial days and shows the trial explanation; caption is
 * the footnote string id; bulletIconRes is drawn before each ready-text bullet.
 */
public final class OnboardingPage {
    public final int titleRes;
    public final int descriptionRes;
    public final CharSequence description;
    public final int imageRes;
    public final int backgroundColor;
    public final int surfaceColor;
    public final int textDarkColor;
    public final int textBodyColor;
    public final int[] bulletRes;
    public final CharSequence[] bullets;
    public final int bulletIconRes;
    public final boolean enabled;
    public final boolean isPaywall;
    public final int caption;

    public OnboardingPage(int titleRes, int descriptionRes, int imageRes, int backgroundColor, int surfaceColor,
            int textDarkColor, int textBodyColor, int[] bulletRes, int caption, boolean enabled, boolean isPaywall) {
        this(titleRes, descriptionRes, null, imageRes, backgroundColor, surfaceColor, textDarkColor, textBodyColor,
                bulletRes, null, 0, enabled, isPaywall, caption);
    }

    public OnboardingPage(int titleRes, int descriptionRes, CharSequence description, int imageRes, int backgroundColor,
            int surfaceColor, int textDarkColor, int textBodyColor, int[] bulletRes, CharSequence[] bullets,
            int bulletIconRes, boolean enabled, boolean isPaywall, int caption) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.description = description;
        this.imageRes = imageRes;
        this.backgroundColor = backgroundColor;
        this.surfaceColor = surfaceColor;
        this.textDarkColor = textDarkColor;
        this.textBodyColor = textBodyColor;
        this.bulletRes = bulletRes;
        this.bullets = bullets;
        this.bulletIconRes = bulletIconRes;
        this.enabled = enabled;
        this.isPaywall = isPaywall;
        this.caption = caption;
    }
}
