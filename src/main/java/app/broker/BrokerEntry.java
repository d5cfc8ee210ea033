package app.broker;

import com.gf.app.config2.AppSettings;

/**
 * One HK broker seat as stored in gf_broker.
 */
public class BrokerEntry {
	public String brokerNo;
	public String shortName;
	public String shortNameHk;
	public String participantId;
	public String participantName;
	public String participantNameChinese;
	public String version;

	/**
	 * The short name for the current language: the Hong Kong one under zh-HK, else the plain one.
	 */
	public String getName() {
		return AppSettings.isZhHk() ? shortNameHk : shortName;
	}
}
