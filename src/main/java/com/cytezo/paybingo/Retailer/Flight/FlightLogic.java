/*
 * Static helpers turn an airline code into a display name or a logo drawable. An instance method
 * splits a fare into the listed total and a discounted offer price, returned in a FlightPrice
 * holder. The two lookups cover different sets of codes. "6E" has both a name and a logo. "AA" has
 * only a name and falls back to the generic logo, and "2T" has a logo but its name lookup returns
 * "2T" unchanged.
 */
package com.cytezo.paybingo.Retailer.Flight;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cytezo.paybingo.R;

public class FlightLogic {


    /**
     * All three arguments are parsed with Float.parseFloat, so a null or non-numeric string throws
     * instead of returning a price. The markup is 0.6 times BaseFare minus A2cDisc, and the offer
     * price is the total minus that markup. For example, a total of "1000", a BaseFare of "800"
     * and an A2cDisc of "300" give a markup of (800 - 300) * 0.6 = 300, and an offer price of 700.
     * If A2cDisc is larger than BaseFare the markup is negative. BaseFare 200 with A2cDisc 500
     * gives -180, making the offer 180 above the total.
     */
    public FlightPrice ActualPriceandOfferPrice(String tot_price, String BaseFare, String A2cDisc) {
        float totalprice = Float.parseFloat(tot_price);
        float markup = (Float.parseFloat(BaseFare) - Float.parseFloat(A2cDisc)) * 0.6F;
        float saleprice = totalprice - markup;


        // FlightPrice is an inner class, so it is built here through this FlightLogic instance.
        // That is also why this method is not static.
        FlightPrice flightPrice = new FlightPrice();
        flightPrice.setActualPrice(totalprice);
        flightPrice.setOfferPrice(saleprice);

        return flightPrice;
    }

    /**
     * Matching is exact and case-sensitive: "AI" returns "Air India", but "ai" returns "ai". A
     * null code throws NullPointerException when the switch runs. Display names are written in
     * mixed or upper case, exactly as they appear in each case below.
     */
    public static String getAirlineName(String code) {
        switch (code) {
            case "AI":
                return "Air India";

            case "UK":
                return "Vistara";

            case "6E":
                return "IndiGo";

            case "G8":
                return "GoAir";

            case "SG":
                return "SpiceJet";

            case "I5":
                return "AirAsia India";

            case "BI":
                return "ROYAL BRUNEI";

            case "TU":
                return "TUNISAIR";

            case "4U":
                return "GERMANWINGS";

            case "8Q":
                return "ONURAIR";

            case "9U":
                return "AIR MOLDOVA";

            case "A3":
                return "AEGEAN AIRLINES";

            case "AA":
                return "AMERICAN AIRLINES";

            case "AB":
                return "AIRBERLIN";

            case "AC":
                return "AIR CANADA";

            case "AF":
                return "AIR FRANCE";

            case "AM":
                return "AEROMEXICO";

            // Codes here are not limited to two characters. "AVA", "CAI" and "TWI" are also
            // matched.
            case "AVA":
                return "AVIANCA";

            case "AR":
                return "AEROLINEAS ARGENTINAS";

            case "AZ":
                return "ALITALIA";

            case "BA":
                return "BRITISH AIRWAYS";

            case "BT":
                return "airBALTIC";

            case "BW":
                return "CARIBBEAN AIRLINES";

            case "CA":
                return "AIR CHINA";

            case "CAI":
                return "CORENDON AIRLINES";

            case "CX":
                return "CATHAY PACIFIC";

            case "DE":
                return "CONDOR";

            case "DL":
                return "DELTA AIRLINES";

            case "DY":
                return "NORWEGIAN";

            case "EI":
                return "AER LINGUS";

            case "EK":
                return "EMIRATES";

            case "ET":
                return "ETHIOPIAN AIRLINES";

            case "EW":
                return "EUROWINGS";

            case "EY":
                return "ETIHAD AIRWAYS";

            case "FD":
                return "THAI AIRASIA";

            case "FH":
                return "FREEBIRD";

            case "FI":
                return "ICELANDAIR";

            case "FR":
                return "RYANAIR";

            case "FV":
                return "ROSSIYA AIRLINES";

            case "GA":
                return "GARUDA INDONESIA";

            case "GF":
                return "GULF AIR";

            case "HF":
                return "AIR C\u00d3TE D'IVOIRE";

            case "I9":
                return "AIR ITALY-MERIDIANA";

            case "HX":
                return "HONG KONG AIRLINES";

            case "IB":
                return "IBERIA";

            case "IR":
                return "IRAN AIR";

            case "JL":
                return "JAL JAPAN AIRLINES";

            case "JP":
                return "ADRIA AIRWAYS";

            case "KE":
                return "KOREAN AIR";

            case "KK":
                return "ATLASGLOBAL";

            case "KL":
                return "KLM ROYAL DUTCH AIRLINES";

            case "KM":
                return "AIR MALTA";

            case "KQ":
                return "KENIA AIRWAYS";

            case "KU":
                return "KUWAIT AIRWAYS";

            case "LH":
                return "LUFTHANSA";

            case "LO":
                return "LOT POLISH AIRLINES";

            case "LT":
                return "AIR LITUANICA";

            case "LW":
                return "PACIFIC WINGS";

            case "LX":
                return "SWISS INTERNATIONAL AIRLINES";

            case "LY":
                return "EL AL";

            case "MD":
                return "AIR MADAGASCAR";

            case "ME":
                return "MIDDLE EAST AIRLINES - AIR LIBAN";

            case "MH":
                return "MALAYSIA AIRLINES";

            case "MK":
                return "AIR MAURITIUS";

            case "MS":
                return "EGYPTAIR";

            case "MU":
                return "CHINA EASTERN";

            case "NH":
                return "ALL NIPPON AIRWAYS";

            case "NZ":
                return "AIR NEW ZEALAND";

            case "OA":
                return "OLYMPIC AIR";

            case "OK":
                return "CZECH AIRLINES";

            case "OS":
                return "AUSTRIAN AIRLINES";

            case "OU":
                return "CROATIA AIRLINES";

            case "OZ":
                return "ASIANA AIRLINES";

            case "PC":
                return "PEGASUS AIRLINES";

            case "PG":
                return "BANGKOK AIRWAYS";

            case "PH":
                return "POLYNESIAN AIRLINES";

            case "PK":
                return "PAKISTAN INTERNATIONAL AIRLINES";

            case "PR":
                return "PHILIPPINE AIRLINES";

            case "PS":
                return "UKRAINE INTARENATIONAL AIRLINES";

            case "QF":
                return "QANTAS";

            case "QR":
                return "QATAR AIRWAYS";

            case "QZ":
                return "INDONESIAN AIR ASIA";

            case "RJ":
                return "ROYAL JORDANIEN";

            case "SA":
                return "SOUTH AFRICAN AIRWAYS";

            case "SK":
                return "SAS SCANDINAVIAN AIRLINES";

            case "SN":
                return "BRUSSELS AIRLINES";

            case "SQ":
                return "SINGAPORE AIRLINES";

            case "ST":
                return "GERMANIA";

            case "SU":
                return "AEROFLOT RUSSIAN AIRLINES";

            case "SV":
                return "SAUDI ARABIAN AIRLINES";

            case "SW":
                return "AIR NAMIBIA";

            case "TG":
                return "THAI AIRWAYS";

            case "TK":
                return "TURKISH AIRLINES";

            case "TN":
                return "AIR TAHITI NUI";

            case "TP":
                return "TAP PORTUGAL";

            case "U2":
                return "EASYJET";

            case "UA":
                return "UNITED";

            case "UL":
                return "SRILANKAN AIRLINES";

            case "UU":
                return "AIR AUSTRAL";

            case "VG":
                return "VLM AIRLINES";

            case "VN":
                return "VIETNAM AIRLINES";

            case "VS":
                return "VIRGIN ATLANTIC";

            case "VT":
                return "AIR TAHITI";

            case "W6":
                return "WIZZAIR";

            case "WN":
                return "SOUTHWEST AIRLINES";

            case "WY":
                return "OMAN AIR";

            case "X3":
                return "TUIFLY";

            case "XQ":
                return "SUN EXPRESS";

            case "TWI":
                return "TAILWIND";

            default:
                // Any code without a case is returned unchanged, so callers always get a non-null
                // string to show.
                return code;

        }
    }

    /**
     * Lowercases the code first, so "SG", "Sg" and "sg" all pick the same drawable. A null code
     * throws NullPointerException before any comparison. Each branch loads a new drawable from the
     * context's resources.
     */
    public static Drawable GetAirlineImage(Context contx, String code) {

        code = code.toLowerCase();

        if (code.equals("2t")) {
            return contx.getResources().getDrawable(R.drawable.scoot);
        } else if (code.equals("4h")) {
            return contx.getResources().getDrawable(R.drawable.united_airways);
        } else if (code.equals("6e")) {
            return contx.getResources().getDrawable(R.drawable.indigo);
        } else if (code.equals("9i")) {
            return contx.getResources().getDrawable(R.drawable.alliance_air);
        } else if (code.equals("ai")) {
            return contx.getResources().getDrawable(R.drawable.ai);
        } else if (code.equals("cz")) {
            return contx.getResources().getDrawable(R.drawable.cz);
        } else if (code.equals("d7")) {
            return contx.getResources().getDrawable(R.drawable.d7);
        } else if (code.equals("ey")) {
            return contx.getResources().getDrawable(R.drawable.ey);
        } else if (code.equals("fz")) {
            return contx.getResources().getDrawable(R.drawable.fz);
        } else if (code.equals("g8")) {
            return contx.getResources().getDrawable(R.drawable.g8);
        } else if (code.equals("g9")) {
            return contx.getResources().getDrawable(R.drawable.g9);
        } else if (code.equals("i5")) {
            return contx.getResources().getDrawable(R.drawable.i5);
        } else if (code.equals("ix")) {
            return contx.getResources().getDrawable(R.drawable.ix);
        } else if (code.equals("ku")) {
            return contx.getResources().getDrawable(R.drawable.ku);
        } else if (code.equals("lb")) {
            return contx.getResources().getDrawable(R.drawable.lb);
        } else if (code.equals("mh")) {
            return contx.getResources().getDrawable(R.drawable.mh);
        } else if (code.equals("mi")) {
            return contx.getResources().getDrawable(R.drawable.mi);
        } else if (code.equals("od")) {
            return contx.getResources().getDrawable(R.drawable.od);
        } else if (code.equals("og")) {
            return contx.getResources().getDrawable(R.drawable.og);
        } else if (code.equals("op")) {
            return contx.getResources().getDrawable(R.drawable.op);
        } else if (code.equals("ra")) {
            return contx.getResources().getDrawable(R.drawable.ra);
        } else if (code.equals("sg")) {
            return contx.getResources().getDrawable(R.drawable.sg);
        } else if (code.equals("sq")) {
            return contx.getResources().getDrawable(R.drawable.sq);
        } else if (code.equals("sv")) {
            return contx.getResources().getDrawable(R.drawable.sv);
        } else if (code.equals("tr")) {
            return contx.getResources().getDrawable(R.drawable.tr);
        } else if (code.equals("tz")) {
            return contx.getResources().getDrawable(R.drawable.tz);
        } else if (code.equals("uk")) {
            return contx.getResources().getDrawable(R.drawable.uk);
        } else {
            // Any code not listed above, including an empty string, gets the shared
            // R.drawable.other image rather than null.
            return contx.getResources().getDrawable(R.drawable.other);
        }
    }

    /**
     * Plain holder for the two prices worked out in ActualPriceandOfferPrice. Its fields are
     * public, so callers can read them directly as well as through the getters.
     */
    public class FlightPrice {

        /**
         * ActualPrice is the parsed total. OfferPrice is that total minus the computed markup.
         */
        public float ActualPrice, OfferPrice;

        public void setOfferPrice(float offerPrice) {
            OfferPrice = offerPrice;
        }

        public void setActualPrice(float actualPrice) {
            ActualPrice = actualPrice;
        }

        public float getActualPrice() {
            return ActualPrice;
        }

        public float getOfferPrice() {
            return OfferPrice;
        }

    }
}
