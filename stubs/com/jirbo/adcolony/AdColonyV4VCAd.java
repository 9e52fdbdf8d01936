// Stand-in for AdColony's rewarded video: plays nothing and reports the reward at once.
package com.jirbo.adcolony;

public class AdColonyV4VCAd {

	private final String zone;

	public AdColonyV4VCAd(String zone) {
		this.zone = zone;
	}

	public void show() {
		AdColonyV4VCReward reward = new AdColonyV4VCReward(AdColony.zones.contains(zone));
		for (AdColonyV4VCListener listener : AdColony.listeners)
			listener.onAdColonyV4VCReward(reward);
	}
}
