// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ platform, which no registry serves.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
