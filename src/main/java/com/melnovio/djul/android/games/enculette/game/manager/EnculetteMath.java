/*
 * Static probability helpers built in layers: draw gives the chance of drawing an exact number of
 * marked cards from a stock using comb, and comb builds binomial coefficients from fact's exact
 * BigInteger factorials. Each method logs its inputs and returns 0 on out-of-range input instead
 * of throwing.
 */
package com.melnovio.djul.android.games.enculette.game.manager;

import android.util.Log;

import java.math.BigInteger;

public class EnculetteMath {


    /**
     * Hypergeometric probability: with stock 4, marked 2, takenFromStock 2 and
     * markedTakenFromStock 1 it returns comb(2,1) * comb(2,1) / comb(4,2) = 4 / 6 ≈ 0.667. Asking
     * for more marked cards than exist makes comb return 0, so the probability is 0.
     */
    public static double draw(int stock, int marked, int takenFromStock, int markedTakenFromStock) {
        double proba = 0;

        // Negative counts, more marked cards drawn than cards drawn, or more cards drawn than the
        // stock holds, log an error and return 0.
        if (stock >= 0 && marked >= 0 && takenFromStock >= 0 && markedTakenFromStock >= 0 && (markedTakenFromStock <= takenFromStock) && (takenFromStock <= stock)) {

            // (comb(nbMarked,nbPlayedMarked) * comb(nbStock-nbMarked,nbPlayedStock-nbPlayedMarked)) / comb(nbStock,nbPlayedStock)
            double size = (double) comb(marked, markedTakenFromStock) * comb(stock - marked, takenFromStock - markedTakenFromStock);
            double stockComb = comb(stock, takenFromStock);
            proba = size / stockComb;

            Log.d("EnculetteMath", "----- draw : \n" +
                    "stock : [" + stock + "]\n" +
                    "marked : [" + marked + "]\n" +
                    "takenFromStock : [" + takenFromStock + "]\n" +
                    "markedTakenFromStock : [" + markedTakenFromStock + "]\n" +
                    "proba : [" + proba + "].----- ");
        } else {
            Log.e("EnculetteMath", "unable to calculate draw with stock : " + stock + " and marked : " + marked + " and takenFromStock : " + takenFromStock + " and markedTakenFromStock : " + markedTakenFromStock);
        }

        return proba;
    }

    /**
     * The division is done exactly in BigInteger and only the final quotient is narrowed with
     * longValue, so the intermediate factorials may be far larger than a long.
     */
    public static long comb(int n, int p) {
        long comb = 0;

        if (p >= 0 && n >= p) {
            // n! / (p! (n-p)!) in BigInteger; comb(4, 2) = 24 / (2 * 2) = 6. Negative n or p, or p
            // above n, returns 0.
            comb = fact(n).divide(fact(p).multiply(fact(n - p))).longValue();
            Log.d("EnculetteMath", "----- comb : \n" +
                    "n : [" + n + "]\n" +
                    "p : [" + p + "]\n" +
                    "comb : [" + comb + "].----- ");
        } else {
            Log.e("EnculetteMath", "unable to calculate combination of n : " + n + " and p : " + p);
        }

        return comb;
    }

    /**
     * Multiplies 1 through n into a BigInteger, so fact(0) skips the loop and returns 1, fact(5)
     * returns 120, and a negative n logs an error and returns 0.
     */
    public static BigInteger fact(int n) {
        BigInteger fact = new BigInteger("1");

        if (n >= 0) {
            if (n > 0) {
                for (int i = 1; i <= n; i++) {
                    fact = fact.multiply(new BigInteger(String.valueOf(i)));
                }
            }
        } else {
            Log.e("EnculetteMath", "unable to calculate factorial of : " + n);
            fact = new BigInteger("0");
        }

        return fact;
    }
}
