/*
 * Checks the grade bands of Fraudrule.getGrade by passing the three count fields as strings, plus
 * one decimal input that must fall back to NA.
 */
package com.telvitor.fraudgrade;

import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FraudruleTest {

    private static String grade(String dueptcount, String duecount, String ptcountall) {
        return Fraudrule.getGrade(Map.of("dueptcount", dueptcount, "duecount", duecount, "ptcountall", ptcountall));
    }

    @Test
    void gradesEachBandAtItsEdges() {
        assertEquals("A2", grade("0", "0", "0"));
        // Neighbouring cases differ in one field so each band boundary is pinned, e.g. duecount 10
        // versus 11.
        assertEquals("A1", grade("0", "0", "2"));
        assertEquals("B1", grade("3", "10", "5"));
        assertEquals("B2", grade("3", "11", "5"));
        assertEquals("C1", grade("10", "30", "5"));
        assertEquals("C2", grade("4", "31", "5"));
        assertEquals("D", grade("11", "0", "5"));
    }

    @Test
    void nonIntegerFieldGivesNA() {
        // Integer text is required, so "3.0" is rejected even though its value is whole.
        assertEquals("NA", grade("3.0", "10", "5"));
    }
}
