/*
 * A card that renders one Highcharts chart at a time inside a single reusable HIChartView: pie,
 * ring pie, line, stacked column or word cloud. Every show method writes into the same
 * chartOptions and chartConfig objects and sets them on the widget. It then calls
 * prepareChartContainer, which attaches the widget on the first call and otherwise makes the
 * caller reload. Because chartOptions is shared, a setting made by one show method, such as the
 * line chart's legend or axes, stays for later charts unless the next method overwrites it.
 */
package com.lanrenor.mediatoolkit.customview

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.ui.extensions.dpToPx
import app.ui.extensions.setGone
import butterknife.ButterKnife
import com.highsoft.highcharts.common.hichartsclasses.HICredits
import com.highsoft.highcharts.common.hichartsclasses.HIPie
import com.highsoft.highcharts.common.hichartsclasses.HITooltip
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions
import com.highsoft.highcharts.common.hichartsclasses.HIWordcloud
import com.highsoft.highcharts.common.hichartsclasses.HIRotation
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.hichartsclasses.HIChart
import com.highsoft.highcharts.common.hichartsclasses.HISeries
import com.highsoft.highcharts.common.hichartsclasses.HIColumn
import com.highsoft.highcharts.common.hichartsclasses.HILegend
import com.highsoft.highcharts.common.hichartsclasses.HILine
import com.highsoft.highcharts.common.hichartsclasses.HIExporting
import com.highsoft.highcharts.common.hichartsclasses.HIHover
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import com.highsoft.highcharts.common.hichartsclasses.HIDateTimeLabelFormats
import com.highsoft.highcharts.common.hichartsclasses.HITime
import com.highsoft.highcharts.common.hichartsclasses.HITitle
import com.highsoft.highcharts.common.HIColor
import com.highsoft.highcharts.core.HIChartView
import com.lanrenor.mediatoolkit.utils.SentimentColors
import com.istudio.mediatoolkitmobile.R
import kotlinx.android.synthetic.main.hi_chart_view.view.*
import org.joda.time.DateTimeZone
import java.util.concurrent.TimeUnit

class ChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Created in init and kept for the life of the card; it is added to chartHolder only once.
     */
    private val chartWidget: HIChartView

    /**
     * Shared by every show method and changed in place on each call.
     */
    private val chartOptions = HIOptions()
    private val chartConfig = HIChart()

    init {
        inflate(context, R.layout.hi_chart_view, this)
        ButterKnife.bind(this)
        radius = dpToPx(8f).toFloat()

        chartWidget = HIChartView(context, attrs)
        val credits = HICredits()
        credits.setEnabled(false)
        chartOptions.setCredits(credits)
        val exportingOptions = HIExporting()
        exportingOptions.setEnabled(false)
        chartOptions.setExporting(exportingOptions)

        // Highcharts takes this offset in minutes with the opposite sign of a UTC offset. A device
        // at UTC+2 reads 7,200,000 ms, which becomes 120 minutes and is passed as -120. The offset
        // is read once, at the current instant.
        val currentOffset = DateTimeZone.getDefault().getOffset(System.currentTimeMillis())
        val timezoneOffset = TimeUnit.MILLISECONDS.toMinutes(currentOffset.toLong())
        val time = HITime()
        time.setTimezoneOffset(-timezoneOffset)
        chartOptions.setTime(time)

        // Loads the wordcloud module, which the chart type in showWordCloud depends on.
        chartWidget.plugins = ArrayList(listOf("wordcloud"))
    }

    // Returns true when the chart widget was already attached and only needs a reload.
    private fun prepareChartContainer(title: String?): Boolean {
        titleTV.text = title

        // The title is shown in titleTV, and the chart's own title and subtitle are set to empty
        // text.
        val chartName = HITitle().apply { setText("") }
        chartOptions.setTitle(chartName)
        val chartTitle = HISubtitle()
        chartTitle.setText("")
        chartOptions.setSubtitle(chartTitle)

        progressBar.setGone()

        // On the first call chartHolder is empty, so the widget is attached with its options
        // already set and false is returned. Later calls find it attached and return true, so the
        // caller reloads.
        if (chartHolder.childCount == 0) {
            chartHolder.addView(chartWidget)
            return false
        }

        return true
    }

    fun showPieChart(
        title: String?,
        chartName: String,
        data: List<Map<String, Any>>
    ) {
        // Options left from a previous call, such as a line chart's axes and legend, are not
        // cleared here.
        chartConfig.setType("pie")
        chartOptions.setChart(chartConfig)

        val tooltip = HITooltip()
        // The tooltip shows the point's share of the pie to one decimal, e.g. " (33.3%)".
        tooltip.setPointFormat(" ({point.percentage:.1f}%)")
        tooltip.setValueDecimals(0)
        chartOptions.setTooltip(tooltip)

        val plotOptions = HIPlotOptions()
        plotOptions.setPie(HIPie())

        plotOptions.getPie().setShowInLegend(false)
        plotOptions.getPie().setCenter(listOf("50%", "50%"))
        chartOptions.setPlotOptions(plotOptions)

        val pieSeries = HIPie()
        // A size of 80% with an inner size of 60% draws a ring rather than a full pie.
        pieSeries.setSize("80%")
        pieSeries.setInnerSize("60%")

        val animation = com.highsoft.highcharts.common.hichartsclasses.HIAnimationOptionsObject()
        animation.setDuration(300)
        pieSeries.setAnimation(animation)

        pieSeries.setName(chartName)
        pieSeries.setData(ArrayList(data))
        // Gives one colour per data point, in data order, looked up in SentimentColors by each
        // map's "name" entry. A map without "name" is looked up as "null".
        pieSeries.setColors(ArrayList(data.map { HIColor.initWithHexValue(SentimentColors.companion.getHexColor(context, it["name"].toString())) }))

        chartOptions.setSeries(listOf(pieSeries))

        chartWidget.setOptions(chartOptions)

        val chartPrepared = prepareChartContainer(title)
        if (chartPrepared) {
            chartWidget.reload()
        }
    }

    /**
     * Each Pair in data is one series: a name and its (timestamp in seconds, value) points. The
     * first series is solid in colorHex, and every later one is dashed in the neutral sentiment
     * colour.
     */
    fun showLineChart(
        title: String?,
        colorHex: String,
        data: List<Pair<String, List<Pair<Long, Int>>>>
    ) {
        chartConfig.setType("line")
        chartOptions.setChart(chartConfig)

        val legend = HILegend()
        legend.setLayout("horizontal")
        legend.setAlign("center")
        legend.setVerticalAlign("top")
        chartOptions.setLegend(legend)

        val plotOptions = HIPlotOptions()
        plotOptions.setSeries(HISeries())
        plotOptions.getSeries().setMarker(HIMarker())
        plotOptions.getSeries().getMarker().setEnabled(false)

        val xAxis = HIXAxis()
        xAxis.setType("datetime")
        xAxis.setDateTimeLabelFormats(HIDateTimeLabelFormats())
        // "%e. %b" labels days like "5. Mar", and "%b" labels months like "Mar".
        xAxis.getDateTimeLabelFormats().setDay("%e. %b")
        xAxis.getDateTimeLabelFormats().setMonth("%b")
        chartOptions.setXAxis(listOf(xAxis))

        val yAxis = HIYAxis()
        yAxis.setTitle(HITitle().apply { setText("") })
        chartOptions.setYAxis(listOf(yAxis))

        val chartSeries = data.mapIndexed { index, item ->
            HILine().apply {
                setName(item.first)
                setHover(HIHover())
                getHover().setCursor("pointer")
                getHover().setLineWidth(2)
                if (index == 0) {
                    // The leading "#" is stripped before the hex is passed on, so "#1E88E5"
                    // becomes "1E88E5".
                    setColor(HIColor.initWithHexValue(colorHex.removePrefix("#")))
                } else {
                    setDashStyle("dash")
                    setColor(HIColor.initWithHexValue(SentimentColors.companion.getHexColor(context, "neutral")))
                }
                // Timestamps are multiplied by 1000 because the datetime axis takes milliseconds:
                // 1,600,000,000 seconds becomes 1,600,000,000,000.
                setData(ArrayList(item.second.map { arrayOf<Any>(it.first * 1000, it.second) }))
            }
        }
        chartOptions.setSeries(ArrayList(chartSeries))

        chartWidget.setOptions(chartOptions)

        if (prepareChartContainer(title)) {
            chartWidget.reload()
        }
    }

    /**
     * Matches showPieChart but draws a full pie, with no inner size and no 300 ms animation.
     */
    fun showPercentPieChart(
        title: String?,
        chartName: String,
        data: List<Map<String, Any>>
    ) {
        chartConfig.setType("pie")
        chartOptions.setChart(chartConfig)

        val tooltip = HITooltip()
        tooltip.setPointFormat(" ({point.percentage:.1f}%)")
        tooltip.setValueDecimals(0)
        chartOptions.setTooltip(tooltip)

        val plotOptions = HIPlotOptions()
        plotOptions.setPie(HIPie())

        plotOptions.getPie().setShowInLegend(false)
        plotOptions.getPie().setCenter(listOf("50%", "50%"))
        chartOptions.setPlotOptions(plotOptions)

        val pieSeries = HIPie()
        pieSeries.setSize("80%")

        pieSeries.setName(chartName)
        pieSeries.setData(ArrayList(data))
        pieSeries.setColors(ArrayList(data.map { HIColor.initWithHexValue(SentimentColors.companion.getHexColor(context, it["name"].toString())) }))

        chartOptions.setSeries(listOf(pieSeries))

        chartWidget.setOptions(chartOptions)

        if (prepareChartContainer(title)) {
            chartWidget.reload()
        }
    }

    /**
     * The outer keys of chartData become x-axis categories, and each inner map gives a count per
     * series name for that category. Both maps keep insertion order.
     */
    fun showColumnChart(
        title: String?, chartData: LinkedHashMap<String, LinkedHashMap<String, Int>>
    ) {
        chartConfig.setType("column")
        chartOptions.setChart(chartConfig)

        val tooltip = HITooltip()
        tooltip.setValueDecimals(0)
        chartOptions.setTooltip(tooltip)

        val xAxis = HIXAxis()
        xAxis.setCategories(ArrayList(chartData.keys.map { it.capitalize() }))
        chartOptions.setXAxis(listOf(xAxis))

        val yAxis = HIYAxis()
        yAxis.setTitle(HITitle().apply { setText("") })
        chartOptions.setYAxis(listOf(yAxis))

        val plotOptions = HIPlotOptions()
        plotOptions.setColumn(HIColumn())
        // Normal stacking piles each category's series counts into one column.
        plotOptions.getColumn().setStacking("normal")
        plotOptions.getColumn().setDataLabels(HIDataLabels())
        plotOptions.getColumn().getDataLabels().setEnabled(false)
        chartOptions.setPlotOptions(plotOptions)

        val columnData = LinkedHashMap<String, MutableList<Int>>()

        // Pivots category-to-series counts into per-series lists aligned with the categories,
        // filling in 0 where a category lacks a series. {"mon": {"positive": 3}, "tue":
        // {"negative": 2, "positive": 1}} gives positive [3, 1] and negative [0, 2].
        chartData.values.flatMap { it.keys }.distinct().forEach { key ->
            columnData[key] = chartData.values.map { it[key] ?: 0 }.toMutableList()
        }

        val chartSeries = columnData.entries.map {
            HIColumn().apply {
                setName(it.key.capitalize())
                // The colour is looked up with the lowercased key, while the shown name is
                // capitalized.
                setColor(HIColor.initWithHexValue(SentimentColors.companion.getHexColor(context, it.key.toLowerCase())))
                setData(ArrayList(it.value))
            }
        }
        chartOptions.setSeries(ArrayList(chartSeries))

        chartWidget.setOptions(chartOptions)

        if (prepareChartContainer(title)) {
            chartWidget.reload()
        }
    }

    fun showWordCloud(
        title: String?,
        chartName: String, data: List<Pair<String, Int>>
    ) {
        chartConfig.setType("wordcloud")
        chartOptions.setChart(chartConfig)

        val wordCloudSeries = HIWordcloud()
        wordCloudSeries.setName(chartName)

        // A rotation from 0 to 0 keeps every word horizontal.
        val spiral = HIRotation()
        spiral.setFrom(0)
        spiral.setTo(0)
        wordCloudSeries.setRotation(spiral)
        wordCloudSeries.setSpiral("archimedean")

        val cloudData = data.map {
            // Each word's weight is its count, which Highcharts uses to size the word.
            hashMapOf("name" to it.first, "weight" to it.second)
        }
        wordCloudSeries.setData(ArrayList(cloudData))

        val series = ArrayList(listOf(wordCloudSeries))
        chartOptions.setSeries(series)

        chartWidget.setOptions(chartOptions)

        if (prepareChartContainer(title)) {
            chartWidget.reload()
        }
    }

}
