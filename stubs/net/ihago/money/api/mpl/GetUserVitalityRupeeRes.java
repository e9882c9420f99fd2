// Stand-in for the protocol message net.ihago.money.api.mpl.GetUserVitalityRupeeRes (no fields read).
package net.ihago.money.api.mpl;

public class GetUserVitalityRupeeRes {
}
