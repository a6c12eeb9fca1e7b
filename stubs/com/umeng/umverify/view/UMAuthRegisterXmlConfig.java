// Stand-in for UMeng's UMAuthRegisterXmlConfig (carrier one-tap sign-in is not rebuilt): a custom
// auth-page layout and its delegate; accepted and unused, since no auth page is shown.
package com.umeng.umverify.view;

public class UMAuthRegisterXmlConfig {

    public static class Builder {

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return new UMAuthRegisterXmlConfig();
        }
    }
}
