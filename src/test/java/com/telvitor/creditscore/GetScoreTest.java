/*
 * Tests GetScore two ways: running main with standard output captured and comparing the single
 * printed score, and calling getCreditScore directly on rows where one expected field is absent or
 * not a number.
 */
package com.telvitor.creditscore;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GetScoreTest {

    @Test
    void scoresTheExampleRowFromTheModelsCoefficients() {
        // eta = 0.05*4 + 2e-6*145860 - 0.05*4 - 0.1*1 + 0.3*1 + 0.2*2 + 0.05*11 - 1.5 = -0.05828
        // P(bad) = 1/(1+e^0.05828) = 0.48543, so the score is (int)(300 + 550*0.51457) = 583
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Keep the real stream and restore it in finally, so a throwing main cannot leave later
        // tests writing into this buffer.
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            GetScore.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        assertEquals("583", out.toString().trim());
    }

    @Test
    void missingOrNonNumericFieldGivesMinus100() {
        Map<String, String> row = Map.of("ptcountall", "4.0", "loansum", "145860.0",
                "clearcount1m2m", "0.0", "clearptcount1m2m", "0.0", "clearcount2m3m", "4.0",
                "clearptcount2m3m", "1.0", "clearcount3m6m", "0.0", "clearptcount3m6m", "0.0",
                "ptcount1m", "1.0", "ptcount1m3m", "2.0");
        GetScore scorer = new GetScore();
        assertEquals(-100, scorer.getCreditScore(row));
        // Map.of is immutable, so the row is copied before adding seekloancount with non-numeric
        // text.
        Map<String, String> nonNumeric = new HashMap<>(row);
        nonNumeric.put("seekloancount", "eleven");
        assertEquals(-100, scorer.getCreditScore(nonNumeric));
    }
}
