/*
 * Converts an integer back to one of five ConditionType constants by comparing it with each
 * constant's getValue in turn.
 */
package com.gf.favstock.sort;

import gf.quote.api.client.portfolio.ConditionType;

public class ConditionTypeLookup {
     public static ConditionType fromValue(int value) {
         if (value == ConditionType.bcA.getValue()) {
             return ConditionType.bcA;
         } else if (value == ConditionType.exGe.getValue()) {
             return ConditionType.exGe;
         } else if (value == ConditionType.pGe.getValue()) {
             return ConditionType.pGe;
         } else if (value == ConditionType.pLe.getValue()) {
             return ConditionType.pLe;
         } else if (value == ConditionType.ppGe.getValue()) {
             return ConditionType.ppGe;
         } else {
             // A value that matches none of the five constants yields null, so callers must handle
             // a null result.
             return null;
         }
    }
}
