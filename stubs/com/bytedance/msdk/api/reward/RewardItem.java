// Stand-in for the GroMore mediation SDK (not served by any registry here): the reward a watched video grants.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
