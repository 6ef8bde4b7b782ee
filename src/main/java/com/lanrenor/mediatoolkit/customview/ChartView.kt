package com.lanrenor.mediatoolkit.customview

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.ui.extensions.dpToPx
import app.ui.extensions.setGone
import butterknife.ButterKnife
import c.f.a.a.a.a0
import c.f.a.a.a.a1
import c.f.a.a.a.a2
import c.f.a.a.a.b1
import c.f.a.a.a.h2
import c.f.a.a.a.i1
import c.f.a.a.a.i2
import c.f.a.a.a.k2
import c.f.a.a.a.m0
import c.f.a.a.a.n
import c.f.a.a.a.n1
import c.f.a.a.a.p
import c.f.a.a.a.p0
import c.f.a.a.a.q0
import c.f.a.a.a.r
import c.f.a.a.a.s0
import c.f.a.a.a.u1
import c.f.a.a.a.v
import c.f.a.a.a.v0
import c.f.a.a.a.w
import c.f.a.a.a.y1
import c.f.a.a.a.z1
import c.f.a.a.c_2
import c.f.a.b.b_2
import com.lanrenor.mediatoolkit.utils.SentimentColors
import com.istudio.mediatoolkitmobile.R
import kotlinx.android.synthetic.main.hi_chart_view.view.*
import org.joda.time.DateTimeZone
import java.util.concurrent.TimeUnit

class ChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Built with the same attrs as this view. It is added to chartHolder only on the first show
     * call.
     */
    private val chartWidget: b_2

    /**
     * These objects are reused by every show call. Each call sets only the parts it touches, so
     * anything set by an earlier chart type stays unless it is overwritten.
     */
    private val chartOptions = v0()
    private val chartConfig = n()

    init {
        inflate(context, R.layout.hi_chart_view, this)
        ButterKnife.bind(this)
        radius = dpToPx(8f)

        chartWidget = b_2(context, attrs)
        val credits = a0()
        credits.b(false)
        chartOptions.e(credits)
        val exportingOptions = r()
        exportingOptions.b(false)
        chartOptions.d(exportingOptions)

        // The offset is read once at construction, so a later daylight-saving change is not picked
        // up. For example, UTC+2 gives 7,200,000 ms, which is 120 minutes, and -120 is passed on.
        val currentOffset = DateTimeZone.getDefault().getOffset(System.currentTimeMillis())
        val timezoneOffset = TimeUnit.MILLISECONDS.toMinutes(currentOffset.toLong())
        val time = y1()
        time.b(-timezoneOffset)
        chartOptions.j(time)

        // This list holds the same "wordcloud" string that showWordCloud uses as its chart type.
        chartWidget.g = ArrayList(listOf("wordcloud"))
    }

    // Returns true when the chart widget was already attached and only needs a reload.
    private fun prepareChartContainer(title: String?): Boolean {
        titleTV.text = title

        val chartName = z1().apply { b("") }
        chartOptions.k(chartName)
        val chartTitle = u1()
        chartTitle.b("")
        chartOptions.i(chartTitle)

        // The progress bar is hidden once options have been applied.
        progressBar.setGone()

        // This returns false only on the very first call, which adds the widget; every later call
        // finds it already attached.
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
        chartConfig.b("pie")
        chartOptions.c(chartConfig)

        val tooltip = a2()
        tooltip.c(" ({point.percentage:.1f}%)")
        tooltip.b(0)
        chartOptions.l(tooltip)

        val plotOptions = b1()
        plotOptions.g(a1())

        plotOptions.d().n(false)
        plotOptions.d().q(listOf("50%", "50%"))
        chartOptions.g(plotOptions)

        val pieSeries = a1()
        pieSeries.t("80%")
        pieSeries.s("60%")

        val animation = c.f.a.a.a.b_2()
        animation.b(300)
        pieSeries.f(animation)

        pieSeries.m(chartName)
        pieSeries.i(ArrayList(data))
        // One colour per entry, in data order, looked up by each entry's "name" value. An entry
        // without "name" is looked up as the string "null".
        pieSeries.r(ArrayList(data.map { c_2.b(SentimentColors.companion.getHexColor(context, it["name"].toString())) }))

        chartOptions.h(listOf(pieSeries))

        // Options are set before the container is prepared, so the widget already has them when it
        // is first added.
        chartWidget.setOptions(chartOptions)

        val chartPrepared = prepareChartContainer(title)
        if (chartPrepared) {
            chartWidget.h()
        }
    }

    fun showLineChart(
        title: String?,
        colorHex: String,
        data: List<Pair<String, List<Pair<Long, Int>>>>
    ) {
        chartConfig.b("line")
        chartOptions.c(chartConfig)

        val legend = p0()
        legend.c("horizontal")
        legend.b("center")
        legend.d("top")
        chartOptions.f(legend)

        val plotOptions = b1()
        plotOptions.h(n1())
        plotOptions.e().k(m0())
        plotOptions.e().d().b(false)

        val xAxis = i2()
        xAxis.f("datetime")
        xAxis.e(w())
        xAxis.c().b("%e. %b")
        xAxis.c().c("%b")
        chartOptions.m(listOf(xAxis))

        val yAxis = k2()
        yAxis.c(z1().apply { b("") })
        chartOptions.n(listOf(yAxis))

        val chartSeries = data.mapIndexed { index, item ->
            q0().apply {
                m(item.first)
                l(s0())
                e().c("pointer")
                e().b(2)
                // Only the first series takes colorHex, with any leading '#' removed. Every later
                // series gets "dash" and the neutral sentiment colour.
                if (index == 0) {
                    g(c_2.b(colorHex.removePrefix("#")))
                } else {
                    h("dash")
                    g(c_2.b(SentimentColors.companion.getHexColor(context, "neutral")))
                }
                // Timestamps arrive in seconds and are passed on in milliseconds, e.g.
                // 1_600_000_000 becomes 1_600_000_000_000. The Long multiply does not overflow
                // here.
                i(ArrayList(item.second.map { arrayOf<Any>(it.first * 1000, it.second) }))
            }
        }
        chartOptions.h(ArrayList(chartSeries))

        chartWidget.setOptions(chartOptions)

        if (prepareChartContainer(title)) {
            chartWidget.h()
        }
    }

    fun showPercentPieChart(
        title: String?,
        chartName: String,
        data: List<Map<String, Any>>
    ) {
        // This matches showPieChart, except that no s value and no animation object are set.
        chartConfig.b("pie")
        chartOptions.c(chartConfig)

        val tooltip = a2()
        tooltip.c(" ({point.percentage:.1f}%)")
        tooltip.b(0)
        chartOptions.l(tooltip)

        val plotOptions = b1()
        plotOptions.g(a1())

        plotOptions.d().n(false)
        plotOptions.d().q(listOf("50%", "50%"))
        chartOptions.g(plotOptions)

        val pieSeries = a1()
        pieSeries.t("80%")

        pieSeries.m(chartName)
        pieSeries.i(ArrayList(data))
        pieSeries.r(ArrayList(data.map { c_2.b(SentimentColors.companion.getHexColor(context, it["name"].toString())) }))

        chartOptions.h(listOf(pieSeries))

        chartWidget.setOptions(chartOptions)

        if (prepareChartContainer(title)) {
            chartWidget.h()
        }
    }

    fun showColumnChart(
        title: String?, chartData: LinkedHashMap<String, LinkedHashMap<String, Int>>
    ) {
        chartConfig.b("column")
        chartOptions.c(chartConfig)

        val tooltip = a2()
        tooltip.b(0)
        chartOptions.l(tooltip)

        val xAxis = i2()
        // X-axis categories follow chartData's insertion order, each with its first letter
        // capitalised.
        xAxis.d(ArrayList(chartData.keys.map { it.capitalize() }))
        chartOptions.m(listOf(xAxis))

        val yAxis = k2()
        yAxis.c(z1().apply { b("") })
        chartOptions.n(listOf(yAxis))

        val plotOptions = b1()
        plotOptions.f(p())
        plotOptions.c().o("normal")
        plotOptions.c().j(v())
        plotOptions.c().c().b(false)
        chartOptions.g(plotOptions)

        val columnData = LinkedHashMap<String, MutableList<Int>>()

        // Pivots outer keys into categories and inner keys into series. {"mon": {"positive": 3,
        // "negative": 1}, "tue": {"positive": 5, "negative": 2}} gives positive [3, 5] and
        // negative [1, 2]. Series are ordered by the first appearance of each inner key.
        chartData.values.forEach { map ->
            map.keys.forEach { key ->
                map[key]?.let {
                    val categories = columnData[key]
                    if (categories != null) {
                        categories.add(it)
                    } else {
                        columnData[key] = mutableListOf(it)
                    }
                }
            }
        }

        val chartSeries = columnData.entries.map {
            p().apply {
                m(it.key.capitalize())
                // The colour is looked up by the lowercased key, while the series name is
                // capitalised.
                g(c_2.b(SentimentColors.companion.getHexColor(context, it.key.toLowerCase())))
                i(ArrayList(it.value))
            }
        }
        chartOptions.h(ArrayList(chartSeries))

        chartWidget.setOptions(chartOptions)

        if (prepareChartContainer(title)) {
            chartWidget.h()
        }
    }

    fun showWordCloud(
        title: String?,
        chartName: String, data: List<Pair<String, Int>>
    ) {
        chartConfig.b("wordcloud")
        chartOptions.c(chartConfig)

        val wordCloudSeries = h2()
        wordCloudSeries.m(chartName)

        val spiral = i1()
        spiral.b(0)
        spiral.c(0)
        wordCloudSeries.r(spiral)
        wordCloudSeries.s("archimedean")

        val cloudData = data.map {
            // Each word becomes a map with "name" and "weight" keys.
            hashMapOf("name" to it.first, "weight" to it.second)
        }
        wordCloudSeries.i(ArrayList(cloudData))

        val series = ArrayList(listOf(wordCloudSeries))
        chartOptions.h(series)

        chartWidget.setOptions(chartOptions)

        if (prepareChartContainer(title)) {
            chartWidget.h()
        }
    }

}
