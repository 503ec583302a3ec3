// Stand-in for the install-attribution SDK (com.fm.openinstall): the share platforms a share is reported for.
package com.fm.openinstall;

public enum SharePlatform {
    WechatSession, WechatTimeline, QQ, QQZone, Weibo, Other
}
