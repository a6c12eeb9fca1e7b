// Stand-in for UMeng's UMAuthUIConfig (carrier one-tap sign-in is not rebuilt): the auth page's look;
// every setting is accepted and unused, since no auth page is shown.
package com.umeng.umverify.view;

/**
 * Builder setters ignore their arguments and return the same builder for chaining, and create
 * returns a new UMAuthUIConfig with no fields, so no setting reaches the result in this stub,
 * unlike the library's builder, which keeps each setting for the auth page.
 */
public class UMAuthUIConfig {

    public static class Builder {

        public Builder setProtocolLayoutGravity(int value) { return this; }

        public Builder setPrivacyMargin(int value) { return this; }

        public Builder setPrivacyOffsetY(int value) { return this; }

        public Builder setPrivacyTextSize(int value) { return this; }

        public Builder setStatusBarColor(int value) { return this; }

        public Builder setStatusBarUIFlag(int value) { return this; }

        public Builder setWebNavTextSizeDp(int value) { return this; }

        public Builder setNumberSizeDp(int value) { return this; }

        public Builder setNumberColor(int value) { return this; }

        public Builder setNumFieldOffsetY(int value) { return this; }

        public Builder setLogBtnOffsetY(int value) { return this; }

        public Builder setScreenOrientation(int value) { return this; }

        public Builder setPrivacyBefore(String value) { return this; }

        public Builder setPrivacyEnd(String value) { return this; }

        public Builder setCheckedImgPath(String value) { return this; }

        public Builder setVendorPrivacyPrefix(String value) { return this; }

        public Builder setVendorPrivacySuffix(String value) { return this; }

        public Builder setPageBackgroundPath(String value) { return this; }

        public Builder setLogBtnText(String value) { return this; }

        public Builder setLogBtnBackgroundPath(String value) { return this; }

        public Builder setAppPrivacyOne(String name, String url) { return this; }

        public Builder setAppPrivacyTwo(String name, String url) { return this; }

        public Builder setAuthPageActIn(String in, String out) { return this; }

        public Builder setAuthPageActOut(String in, String out) { return this; }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return this; }

        public Builder setNavHidden(boolean value) { return this; }

        public Builder setLogoHidden(boolean value) { return this; }

        public Builder setSloganHidden(boolean value) { return this; }

        public Builder setSwitchAccHidden(boolean value) { return this; }

        public Builder setPrivacyState(boolean value) { return this; }

        public Builder setCheckboxHidden(boolean value) { return this; }

        public Builder setLightColor(boolean value) { return this; }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig();
        }
    }
}
