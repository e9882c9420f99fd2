// Stand-in for the protocol message net.ihago.money.api.mpl.GetUserVitalityRupeeRes: the user's
// limits of rupee and vitality rewards.
package net.ihago.money.api.mpl;

public class GetUserVitalityRupeeRes {
    public final Long limit_rupee;
    public final Long limit_vitality;

    public GetUserVitalityRupeeRes(Long limitRupee, Long limitVitality) {
        this.limit_rupee = limitRupee;
        this.limit_vitality = limitVitality;
    }
}
