/*
 * Assigns a risk grade from overdue counts in a string map: zero "dueptcount" gives A1 or A2 by
 * "ptcountall", and 1–3 gives B1/B2 by "duecount" ≤ 10. Values of 4–10 give C1/C2 by "duecount" >
 * 30, and above 10 gives D. Any parse failure yields "NA".
 */
package com.telvitor.fraudgrade;

import java.util.HashMap;
import java.util.Map;

/**
 * 按逾期笔数与逾期次数规则定级
 */
public class Fraudrule{

  public static String getGrade(Map<String, String> loandata){
    try{
        // Each lookup is parsed with Integer.parseInt, so a missing key, "3.0" or an empty string
        // throws and ends in "NA".
        if(Integer.parseInt(loandata.get("dueptcount")) == 0){
            if(Integer.parseInt(loandata.get("ptcountall"))==0){
                return "A2";
            }
            return  "A1";
        }else{
            // Negative counts also land in this branch.
            if(Integer.parseInt(loandata.get("dueptcount")) <= 3){
                if(Integer.parseInt(loandata.get("duecount")) <= 10){
                    return  "B1";
                }
                return  "B2";
            }else {
                // Example: dueptcount 5 with duecount 31 skips D and returns C2.
                if(Integer.parseInt(loandata.get("dueptcount")) >10 ){
                    return "D";
                }else{
                    if(Integer.parseInt(loandata.get("duecount")) > 30){
                        return "C2";
                    }else {
                        return "C1";
                    }
                }
            }
        }
    } catch (Exception e) {
      // Only exceptions raised by keys actually read on the chosen path lead here.
      return "NA";
    }
  }

  public static void main(String[] args){
      // dueptcount 3 and duecount 3 return B1; ptcountall is absent but is never read on that
      // path.
      Map<String, String> data = new HashMap<>();
        data.put("duecount","3");
        data.put("dueptcount","3");
        data.put("ptcount","3");

        String result  = getGrade(data);
        System.out.print(result);
  }
}
