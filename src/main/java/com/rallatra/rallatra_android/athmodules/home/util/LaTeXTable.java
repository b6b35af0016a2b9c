/*
 * Turns LaTeX commands in a string into Unicode symbols or plain words through literal text
 * replacement over a fixed static table. parse walks the table longest key first and replaces
 * every occurrence of each key. Braces, arguments and spacing are not interpreted, so
 * "\\frac{1}{2}" becomes "frac{1}{2}".
 */
package com.rallatra.rallatra_android.athmodules.home.util;

import anet.channel.util.StringUtils;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class LaTeXTable {
    /**
     * Entries are applied longest key first, so where one key lies inside another, such as
     * "\\vee" in "\\veebar" or "\\vert" in "\\big\\vert", the longer one is replaced whole.
     */
    private static final Map<String, String> LATEX_MAP =
            new TreeMap<>(Comparator.comparingInt(String::length).reversed().thenComparing(Comparator.naturalOrder()));


    static {
        // A TreeMap treats keys that compare as equal as one key, so the natural-order tie-break
        // is what keeps same-length keys such as "\\sin" and "\\cos" as separate entries; without
        // it, each put would overwrite any earlier key of the same length.
        LATEX_MAP.put("\\(", "(");
        LATEX_MAP.put("\\)", ")");
        LATEX_MAP.put("\\neq", "≠");      // 不等于
        LATEX_MAP.put("\\leq", "≤");      // 小于等于
        LATEX_MAP.put("\\geq", "≥");      // 大于等于
        LATEX_MAP.put("\\pm", "±");       // 正负号
        LATEX_MAP.put("\\times", "×");    // 乘号
        LATEX_MAP.put("\\div", "÷");      // 除号
        LATEX_MAP.put("\\infty", "∞");    // 无穷大
        LATEX_MAP.put("\\int", "∫");      // 积分符号
        LATEX_MAP.put("\\oint", "∮");     // 环路积分符号
        LATEX_MAP.put("\\sum", "∑");      // 求和符号
        LATEX_MAP.put("\\prod", "∏");     // 连乘符号
        LATEX_MAP.put("\\lim", "lim");    // 极限
        LATEX_MAP.put("\\sin", "sin");    // 正弦函数
        LATEX_MAP.put("\\cos", "cos");    // 余弦函数
        LATEX_MAP.put("\\tan", "tan");    // 正切函数
        LATEX_MAP.put("\\arcsin", "arcsin");  // 反正弦函数
        LATEX_MAP.put("\\arccos", "arccos");  // 反余弦函数
        LATEX_MAP.put("\\arctan", "arctan");  // 反正切函数
        LATEX_MAP.put("\\ln", "ln");      // 自然对数
        LATEX_MAP.put("\\log", "log");    // 对数
        LATEX_MAP.put("\\sqrt", "√");     // 平方根
        LATEX_MAP.put("\\frac", "frac");  // 分数

        // Putting an existing key again replaces its value, so the map still holds a single
        // "\\sqrt" entry.
        LATEX_MAP.put("\\sqrt", "√");    // 根号

        // 希腊字母
        LATEX_MAP.put("\\alpha", "α");
        LATEX_MAP.put("\\beta", "β");
        LATEX_MAP.put("\\gamma", "γ");
        LATEX_MAP.put("\\delta", "δ");
        LATEX_MAP.put("\\epsilon", "ε");
        LATEX_MAP.put("\\zeta", "ζ");
        LATEX_MAP.put("\\eta", "η");
        LATEX_MAP.put("\\theta", "θ");
        LATEX_MAP.put("\\iota", "ι");
        LATEX_MAP.put("\\kappa", "κ");
        LATEX_MAP.put("\\lambda", "λ");
        LATEX_MAP.put("\\mu", "μ");
        LATEX_MAP.put("\\nu", "ν");
        LATEX_MAP.put("\\xi", "ξ");
        LATEX_MAP.put("\\omicron", "ο");
        LATEX_MAP.put("\\pi", "π");
        LATEX_MAP.put("\\rho", "ρ");
        LATEX_MAP.put("\\sigma", "σ");
        LATEX_MAP.put("\\tau", "τ");
        LATEX_MAP.put("\\upsilon", "υ");
        LATEX_MAP.put("\\phi", "φ");
        LATEX_MAP.put("\\chi", "χ");
        LATEX_MAP.put("\\psi", "ψ");
        LATEX_MAP.put("\\omega", "ω");

        // 竖线
        LATEX_MAP.put("\\vert", "|");
        LATEX_MAP.put("\\langle", "⟨");
        LATEX_MAP.put("\\rangle", "⟩");
        LATEX_MAP.put("\\lfloor", "⌊");
        LATEX_MAP.put("\\rfloor", "⌋");
        LATEX_MAP.put("\\big\\vert", "|");
        LATEX_MAP.put("\\Big\\vert", "|");
        LATEX_MAP.put("\\Vert", "‖");

        // 集合文字
        LATEX_MAP.put("\\cup", "∪");
        LATEX_MAP.put("\\cap", "∩");
        LATEX_MAP.put("\\vee", "∨");
        LATEX_MAP.put("\\wedge", "∧");
        LATEX_MAP.put("\\veebar", "⊻");
        LATEX_MAP.put("\\wedgebar", "⊼");
        LATEX_MAP.put("\\lvert", "|");
        LATEX_MAP.put("\\rvert", "|");

        // 箭头
        LATEX_MAP.put("\\rightarrow", "→");
        LATEX_MAP.put("\\leftarrow", "←");
        LATEX_MAP.put("\\Leftrightarrow", "⇔");
        LATEX_MAP.put("\\mapsto", "↦");
        LATEX_MAP.put("\\rightleftharpoons", "⇌");
        // This key matches only the literal argument "{text}". For any other argument, the plain
        // "\\rightarrow" key does not match either, because an "x" rather than a backslash comes
        // before "rightarrow".
        LATEX_MAP.put("\\xrightarrow{text}", "→");
    }

    /**
     * Returns the input with every table key replaced by its symbol. For example, "\\(x\\leq 1\\)"
     * becomes "(x≤ 1)", and the space after the command is kept.
     */
    public static String parse(String latex) {
        // A null, empty or all-whitespace input is returned as given.
        if (StringUtils.isNotBlank(latex)) {
            for (Map.Entry<String, String> entry : LATEX_MAP.entrySet()) {
                // Every key starts with a backslash and no replacement value contains one, so text
                // written by an earlier replacement can never be matched by a later key.
                latex = latex.replace(entry.getKey(), entry.getValue());
            }
        }
        return latex;
    }
}
