/* 替身：广告SDK的配置。 */
package com.erls.eoiq.blr;

public class Cfg {
	/** 渠道号。 */
	public String mChannelID;
}
