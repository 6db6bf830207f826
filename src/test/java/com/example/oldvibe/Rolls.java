package com.example.oldvibe;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.RandomSource;

/**
 * A level random whose rolls are known: each roll takes the next given value in [0, 1) (an int roll
 * is that share of its bound), and 0.999 once they are used up, which no chance passes.
 */
final class Rolls implements RandomSource {
    private final Deque<Double> values = new ArrayDeque<>();

    static Rolls of(double... values) {
        Rolls rolls = new Rolls();
        for (double v : values) rolls.values.add(v);
        return rolls;
    }

    private double next() { return values.isEmpty() ? 0.999 : values.poll(); }

    @Override public double m_188500_() { return next(); }
    @Override public float m_188501_() { return (float) next(); }
    @Override public int m_188503_(int bound) { return (int) (next() * bound); }
}
