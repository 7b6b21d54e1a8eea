/*
 * Immutable series settings made through Builder: the colour is required up front, and the range
 * and line width are optional.
 */
package chart.view.series.model;

/**
 * One series of a chart: its colour, its value range with the starting value, and its line width.
 */
public class ChartSeries {
    private final int color;
    private final float minValue;
    private final float maxValue;
    private final float initialValue;
    private final float lineWidth;

    /**
     * Copies the builder's values once, so later builder calls do not change a built series.
     */
    private ChartSeries(Builder builder) {
        color = builder.color;
        minValue = builder.minValue;
        maxValue = builder.maxValue;
        initialValue = builder.initialValue;
        lineWidth = builder.lineWidth;
    }

    public static class Builder {
        private final int color;
        /**
         * Defaults: range 0 to 100 starting at 0, line width 1.
         */
        private float minValue = 0f;
        private float maxValue = 100f;
        private float initialValue = 0f;
        private float lineWidth = 1f;

        public Builder(int color) {
            this.color = color;
        }

        /**
         * The three values are set together, so setting a range also resets the starting value.
         */
        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        /**
         * Each call makes a new series, so one builder can make several.
         */
        public ChartSeries build() {
            return new ChartSeries(this);
        }
    }
}
