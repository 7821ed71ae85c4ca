/*
 * Maps a free-text operator or service name to a drawable logo for display. GetOperatorImage
 * lowercases the name once, then runs a fixed chain of checks from top to bottom and returns on
 * the first match. Because of this, the order of the checks decides which logo wins when a name
 * holds more than one keyword. Most checks are substring tests, a few are whole-string equality
 * tests and one is a prefix test; a name that matches nothing gets the generic SIM drawable. The
 * only state is the Context used to reach the app's resources.
 */
package com.cytezo.paybingo.Util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cytezo.paybingo.R;

public class OperatorImageSwitcher {

    /**
     * Supplies getResources() for every lookup and is held for the life of this object, so the
     * caller decides which Context, and so which resources, is used.
     */
    private Context context;

    public OperatorImageSwitcher(Context context){
        this.context = context;
    }
    /**
     * Always returns a drawable for a non-null name, since the final else supplies ic_sim; a null
     * name throws NullPointerException at the lowercasing step. Example: "Airtel Postpaid" becomes
     * "airtel postpaid", fails the aircel test, matches "airtel" and returns R.drawable.airtel.
     */
    public Drawable GetOperatorImage(String operationName){
        Drawable drawable;
        // Lowercasing makes every keyword below case-insensitive, which is why every keyword is
        // written in lower case; a keyword containing an upper-case letter could never match.
        String operation = operationName.toLowerCase();
        // Keywords match anywhere inside the name, not as whole words, so an earlier keyword can
        // claim a name meant for a later one. Example: "reliance jio" contains "reliance" and
        // returns the Reliance logo before the "jio" test is reached.
        if(operation.contains("aircel")){
            drawable = context.getResources().getDrawable(R.drawable.aircel);
            return drawable;
        }
        if(operation.contains("airtel")){
            drawable = context.getResources().getDrawable(R.drawable.airtel);
            return drawable;
        }
        if(operation.contains("bsnl")){
            drawable = context.getResources().getDrawable(R.drawable.bsnl);
            return drawable;
        }
        if(operation.contains("docomo")){
            drawable = context.getResources().getDrawable(R.drawable.docomo);
            return drawable;
        }
        if(operation.contains("idea")){
            drawable = context.getResources().getDrawable(R.drawable.idea);
            return drawable;
        }
        if(operation.contains("mtnl")){
            drawable = context.getResources().getDrawable(R.drawable.mtnl);
            return drawable;
        }
        // "mts" is matched as a plain substring, so any name containing those three letters in a
        // row lands here unless an earlier test matched first.
        if(operation.contains("mts")){
            drawable = context.getResources().getDrawable(R.drawable.mts);
            return drawable;
        }
        if(operation.contains("reliance")){
            drawable = context.getResources().getDrawable(R.drawable.reliance);
            return drawable;
        }
        // Catches names that begin with "rel" but do not spell out "reliance"; it runs after the
        // full-word test, which already covers names containing "reliance" anywhere.
        if(operation.startsWith("rel")){
            drawable = context.getResources().getDrawable(R.drawable.reliance);
            return drawable;
        }
        if(operation.contains("indicom")){
            drawable = context.getResources().getDrawable(R.drawable.indicom);
            return drawable;
        }
        if(operation.contains("telenor")){
            drawable = context.getResources().getDrawable(R.drawable.telenor);
            return drawable;
        }
        if(operation.contains("vodafone")){
            drawable = context.getResources().getDrawable(R.drawable.voda);
            return drawable;
        }
        if(operation.contains("m-paisa")){
            drawable = context.getResources().getDrawable(R.drawable.mpaisa);
            return drawable;
        }
        if(operation.contains("jio")){
            drawable = context.getResources().getDrawable(R.drawable.jio);
            return drawable;
        }
        if(operation.contains("airtel")){
            drawable = context.getResources().getDrawable(R.drawable.airtel);
            return drawable;
        }
        // The keywords from here to "sky" are short common words, so they also match inside longer
        // names. "tata sky" returns the tata drawable through "sky", while "tata power" has no
        // "sky" and falls through to its own test further down.
        if(operation.contains("big")){
            drawable = context.getResources().getDrawable(R.drawable.big);
            return drawable;
        }
        if(operation.contains("dish")){
            drawable = context.getResources().getDrawable(R.drawable.dish);
            return drawable;
        }
        if(operation.contains("sun")){
            drawable = context.getResources().getDrawable(R.drawable.sun);
            return drawable;
        }
        if(operation.contains("sky")){
            drawable = context.getResources().getDrawable(R.drawable.tata);
            return drawable;
        }
        if(operation.contains("videocon")){
            drawable = context.getResources().getDrawable(R.drawable.videocon);
            return drawable;
        }
        if(operation.contains("neft")){
            drawable = context.getResources().getDrawable(R.drawable.neft);
            return drawable;
        }
        if(operation.contains("imps")){
            drawable = context.getResources().getDrawable(R.drawable.imps);
            return drawable;
        }
        if(operation.contains("eko")){
            drawable = context.getResources().getDrawable(R.drawable.eko);
            return drawable;
        }


        //BBPS Operator
        if(operation.contains("bses yamuna")){
            drawable = context.getResources().getDrawable(R.drawable.ic_yamuna);
            return drawable;
        }
        if(operation.contains("bses rajdhani")){
            drawable = context.getResources().getDrawable(R.drawable.ic_rajdhani);
            return drawable;
        }
        if(operation.contains("ndpl")){
            drawable = context.getResources().getDrawable(R.drawable.ic_ndpl);
            return drawable;
        }
        if(operation.contains("npcl") || operation.contains("noida power")){
            drawable = context.getResources().getDrawable(R.drawable.ic_npcl);
            return drawable;
        }
        if(operation.contains("dakshin haryana")){
            drawable = context.getResources().getDrawable(R.drawable.ic_dakshin_haryana);
            return drawable;
        }
        if(operation.contains("uttar haryana")){
            drawable = context.getResources().getDrawable(R.drawable.ic_uttar_haryana);
            return drawable;
        }
        if(operation.contains("uttar pradesh") ){
            drawable = context.getResources().getDrawable(R.drawable.ic_uppcl);
            return drawable;
        }
        if(operation.contains("uppcl") ){
            drawable = context.getResources().getDrawable(R.drawable.ic_uppcl);
            return drawable;
        }
        if(operation.contains("indraprastha") ){
            drawable = context.getResources().getDrawable(R.drawable.ic_indraprastha);
            return drawable;
        }
        // A name containing "mp paschim" stops here, so "mp paschim kshetra vidyut" gets
        // ic_mp_pashchimshetra. Only names with "paschim kshetra vidyut" but without "mp paschim"
        // reach the mpwest test further down.
        if(operation.contains("mp paschim")){
            drawable = context.getResources().getDrawable(R.drawable.ic_mp_pashchimshetra);
            return drawable;
        }
        if(operation.contains("msdc") || operation.contains("msedc")){
            drawable = context.getResources().getDrawable(R.drawable.ic_msedc);
            return drawable;
        }
        // "best" is tested as a substring, so any not-yet-matched name that happens to contain
        // those letters also resolves to this logo.
        if(operation.contains("best")){
            drawable = context.getResources().getDrawable(R.drawable.best_mumbai);
            return drawable;
        }

        if(operation.contains("adani") ){
            drawable = context.getResources().getDrawable(R.drawable.adani);
            return drawable;
        }
        if(operation.contains("mahanagar") ){
            drawable = context.getResources().getDrawable(R.drawable.mahanagar_gas);
            return drawable;
        }
        if(operation.contains("tata power") ){
            drawable = context.getResources().getDrawable(R.drawable.tata_power);
            return drawable;
        }
        if(operation.contains("msedc") ){
            drawable = context.getResources().getDrawable(R.drawable.ic_msedc);
            return drawable;
        }
        if(operation.contains("punjab")){
            drawable = context.getResources().getDrawable(R.drawable.pspcl);
            return drawable;
        }
        // Either the short code or the spelled-out name selects the same logo. This runs before
        // the generic "electricity" test near the end, so the state-specific logo wins over the
        // utility icon.
        if(operation.contains("hpseb") || operation.contains("himachal pradesh state electricity")){
            drawable = context.getResources().getDrawable(R.drawable.hpseb);
            return drawable;
        }
        if(operation.contains("mpcenter")){
            drawable = context.getResources().getDrawable(R.drawable.mpcenter);
            return drawable;
        }
        if(operation.contains("mpeast")){
            drawable = context.getResources().getDrawable(R.drawable.mpeast);
            return drawable;
        }
        if(operation.contains("mpwest")){
            drawable = context.getResources().getDrawable(R.drawable.mpwest);
            return drawable;
        }
        if(operation.contains("bescom")){
            drawable = context.getResources().getDrawable(R.drawable.bescom_banglore);
            return drawable;
        }
        if(operation.contains("jharkhand")){
            drawable = context.getResources().getDrawable(R.drawable.jbvnl);
            return drawable;
        }
        if(operation.contains("wbsedcl")){
            drawable = context.getResources().getDrawable(R.drawable.wbsedcl);
            return drawable;
        }
        // Any of these words selects ic_g, whatever operator name surrounds them, as long as no
        // earlier keyword matched.
        if(operation.contains("rental") || operation.contains("a_verify") ||
                operation.contains("verification") || operation.contains("verify")){
            drawable = context.getResources().getDrawable(R.drawable.ic_g);
            return drawable;
        }
        // "money" is tested after "m-paisa", so a name containing both returns the mpaisa logo.
        if(operation.contains("money")){
            drawable = context.getResources().getDrawable(R.drawable.ic_moneytransfer);
            return drawable;
        }

        if(operation.contains("bajaj")){
            drawable = context.getResources().getDrawable(R.drawable.ic_bajaj);
            return drawable;
        }
        // "home" matches as a substring anywhere in the name, so it applies to any not-yet-matched
        // name containing that word.
        if(operation.contains("home")){
            drawable = context.getResources().getDrawable(R.drawable.home_credit);
            return drawable;
        }
        if(operation.contains("hero fincorp")){
            drawable = context.getResources().getDrawable(R.drawable.hero_fincorp);
            return drawable;
        }
        if(operation.contains("lnt fin")){
            drawable = context.getResources().getDrawable(R.drawable.lnt_financial);
            return drawable;
        }

        if(operation.contains("swiggy")){
            drawable = context.getResources().getDrawable(R.drawable.swiggy);
            return drawable;
        }
        if(operation.contains("zomato")){
            drawable = context.getResources().getDrawable(R.drawable.zomato);
            return drawable;
        }


        if(operation.contains("north bihar")){
            drawable = context.getResources().getDrawable(R.drawable.north_bihar);
            return drawable;
        }

        if(operation.contains("south bihar")){
            drawable = context.getResources().getDrawable(R.drawable.south_bihar);
            return drawable;
        }

        if(operation.contains("paytm wallet")){
            drawable = context.getResources().getDrawable(R.drawable.ic_paytmwallet);
            return drawable;
        }

        if(operation.contains("upcl")){
            drawable = context.getResources().getDrawable(R.drawable.upcl);
            return drawable;
        }
        if(operation.contains("torrent power")){
            drawable = context.getResources().getDrawable(R.drawable.torrentpower);
            return drawable;
        }
        if(operation.contains("madhya gujarat")){
            drawable = context.getResources().getDrawable(R.drawable.mgvcl);
            return drawable;
        }
        if(operation.contains("jaipur vidyut")){
            drawable = context.getResources().getDrawable(R.drawable.jvvnl);
            return drawable;
        }
        if(operation.contains("gescom")){
                drawable = context.getResources().getDrawable(R.drawable.gescom);
                return drawable;
        }
        if(operation.contains("tamil nadu electricity")){
            drawable = context.getResources().getDrawable(R.drawable.tneb);
            return drawable;
        }
        if(operation.contains("indonepal")){
            drawable = context.getResources().getDrawable(R.drawable.indo_nepal);
            return drawable;
        }
        if(operation.contains("aeps")){
            drawable = context.getResources().getDrawable(R.drawable.ic_aeps);
            return drawable;
        }
        // The specific "life insurance corp" test must stay above the general "insurance" test; if
        // they were swapped, a LIC name would get the accident drawable.
        if(operation.contains("life insurance corp")){
            drawable = context.getResources().getDrawable(R.drawable.ic_lic);
            return drawable;
        }
        // Every remaining name containing "insurance" stops here, so the "wheeler thirdparty" test
        // at the end only handles names without that word. For example, "two wheeler thirdparty
        // insurance" returns accident, not car_insurance.
        if(operation.contains("insurance")){
            drawable = context.getResources().getDrawable(R.drawable.accident);
            return drawable;
        }
        if(operation.contains("apepdcl")){
            drawable = context.getResources().getDrawable(R.drawable.apepdcl);
            return drawable;
        }
        if(operation.contains("apspdcl")){
            drawable = context.getResources().getDrawable(R.drawable.apspdcl);
            return drawable;
        }
        // These spelled-out names reuse the mpeast and mpwest drawables of the short codes above,
        // so either form of the name gives the same logo.
        if(operation.contains("poorv kshetra vidyut")){
            drawable = context.getResources().getDrawable(R.drawable.mpeast);
            return drawable;
        }
        if(operation.contains("paschim kshetra vidyut")){
            drawable = context.getResources().getDrawable(R.drawable.mpwest);
            return drawable;
        }
        if(operation.contains("ksebl")){
            drawable = context.getResources().getDrawable(R.drawable.kseb);
            return drawable;
        }

        // The next few tests use equals, so the whole lowercased name must match exactly. "matm"
        // matches here, but "matm withdrawal" does not and is caught later by the "matm" substring
        // test.
        if(operation.equals("matm")){
            drawable = context.getResources().getDrawable(R.drawable.ic_micro_atm);
            return drawable;
        }
        // An exact-match string must be written exactly as the lowercased name arrives, including
        // spelling and spaces, or it never matches.
        if(operation.equals("dkashin gujarat vij")){
            drawable = context.getResources().getDrawable(R.drawable.dgvcl);
            return drawable;
        }

        if(operation.equals("uttar gujarat vij")){
            drawable = context.getResources().getDrawable(R.drawable.ugvcl);
            return drawable;
        }

        if(operation.equals("uttarakhand jal sansthan")){
            drawable = context.getResources().getDrawable(R.drawable.ujals);
            return drawable;
        }

        // The hyphen and spaces are part of the exact match, so "hdfc bank fastag" without them
        // falls through.
        if(operation.equals("hdfc bank - fastag")){
            drawable = context.getResources().getDrawable(R.drawable.hdfc_fastag);
            return drawable;
        }
        if(operation.contains("apdcl")){
            drawable = context.getResources().getDrawable(R.drawable.apdcl);
            return drawable;
        }
        if(operation.contains("cesc")){
            drawable = context.getResources().getDrawable(R.drawable.cesc);
            return drawable;
        }
        // Acts as a catch-all for electricity boards not matched by name above, giving them the
        // generic ic_utility icon. Any specific board test must be placed above this line to take
        // effect.
        if(operation.contains("electricity")){
            drawable = context.getResources().getDrawable(R.drawable.ic_utility);
            return drawable;
        }
        if(operation.contains("matm") || operation.contains("micro")){
            drawable = context.getResources().getDrawable(R.drawable.ic_micro_atm);
            return drawable;
        }
        if(operation.contains("qpos")){
            drawable = context.getResources().getDrawable(R.drawable.ic_q_pos);
            return drawable;
        }
        // Mini statement names reuse the AEPS icon; names containing "aeps" were already matched
        // further up.
        if(operation.contains("ministatement")){
            drawable = context.getResources().getDrawable(R.drawable.ic_aeps);
            return drawable;
        }
        if(operation.contains("aadhaarpay")){
            drawable = context.getResources().getDrawable(R.drawable.ic_aadhaarpay);
            return drawable;
        }
        if(operation.contains("wheeler thirdparty")){
            drawable = context.getResources().getDrawable(R.drawable.car_insurance);
            return drawable;
        }
        else{
            // Reached only when no test above matched; every unknown name, including an empty
            // string, gets the ic_sim drawable.
            drawable = context.getResources().getDrawable(R.drawable.ic_sim);
            return drawable;
        }
    }
}
