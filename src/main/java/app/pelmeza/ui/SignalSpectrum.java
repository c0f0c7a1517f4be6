/*
 * Holds one waveform generator's parameters and computes that waveform's samples and a windowed
 * DFT spectrum. Each constructor stores one data object and records which kind it is in mode.
 * generate() dispatches on mode, keeps the raw samples in values, multiplies them by window
 * weights and hands the product with the source's sample rate to computeSpectrum. computeSpectrum
 * fills samples, spectrum and spectrumPoints. All four public lists are empty until generate()
 * runs, and each run replaces them; SignalExporter reads them for its files.
 */
package app.pelmeza.ui;

import com.norritec.act_calculator.act_signal_gen.signal_common.MyPoint;
import com.norritec.act_calculator.act_signal_gen.wave_AM.AMData;
import com.norritec.act_calculator.act_signal_gen.wave_FM.FMData;
import com.norritec.act_calculator.act_signal_gen.wave_multtone.MultToneData;
import com.norritec.act_calculator.act_signal_gen.wave_saw.SawData;
import com.norritec.act_calculator.act_signal_gen.wave_sine.SineData;
import com.norritec.act_calculator.act_signal_gen.wave_sq.DallaToData;
import com.norritec.act_dft.MyComplex;

import dft.FourierTransform;
import dft.RandomSequence;

import java.util.ArrayList;

public class SignalSpectrum {
    /**
     * Mode codes that the constructors store in mode and that generate() compares against.
     */
    public static int MODE_SINE =100;
    public static int MODE_SQUARE =110;
    public static int MODE_SAW =120;
    public static int MODE_AM =130;
    public static int MODE_FM=140;
    public static int MODE_MULTITONE = 150;

    /**
     * Only the data field that matches mode is set by a constructor; the other five stay null and
     * generate() never touches them.
     */
    int mode;
    SineData sineData;
    DallaToData squareData;
    SawData sawData;
    AMData amData;
    FMData fmData;
    MultToneData multToneData;
    /**
     * values holds unwindowed samples, samples the windowed ones as complex numbers with zero
     * imaginary part, spectrum the DFT output, and spectrumPoints one (frequency, magnitude) pair
     * per bin.
     */
    public ArrayList<Double> values;
    public ArrayList<MyComplex> samples;
    public ArrayList<MyComplex> spectrum;
    public ArrayList<MyPoint> spectrumPoints;

    /**
     * Every constructor starts the lists empty so readers see zero rows, not null, before
     * generate() runs.
     */
    public SignalSpectrum(SineData sineData) {
        this.sineData = sineData;
        mode = MODE_SINE;
        values = new ArrayList<>();
        samples = new ArrayList<>();
        spectrum = new ArrayList<>();
        spectrumPoints = new ArrayList<>();
    }

    public SignalSpectrum(DallaToData dallaToData) {
        this.squareData = dallaToData;
        mode = MODE_SQUARE;
        values = new ArrayList<>();
        samples = new ArrayList<>();
        spectrum = new ArrayList<>();
        spectrumPoints = new ArrayList<>();
    }

    public SignalSpectrum(SawData sawData) {
        this.sawData = sawData;
        mode = MODE_SAW;
        values = new ArrayList<>();
        samples = new ArrayList<>();
        spectrum = new ArrayList<>();
        spectrumPoints = new ArrayList<>();
    }

    public SignalSpectrum(AMData amData) {
        this.amData = amData;
        mode = MODE_AM;
        values = new ArrayList<>();
        samples = new ArrayList<>();
        spectrum = new ArrayList<>();
        spectrumPoints = new ArrayList<>();
    }
    public SignalSpectrum(FMData fmData) {
        this.fmData = fmData;
        mode = MODE_FM;
        values = new ArrayList<>();
        samples = new ArrayList<>();
        spectrum = new ArrayList<>();
        spectrumPoints = new ArrayList<>();
    }
    public SignalSpectrum(MultToneData multToneData) {
        this.multToneData = multToneData;
        mode = MODE_MULTITONE;
        values = new ArrayList<>();
        samples = new ArrayList<>();
        spectrum = new ArrayList<>();
        spectrumPoints = new ArrayList<>();
    }


    // compute fft spectrum
    private void computeSpectrum(int sample_freq, ArrayList<Double> sample_values) {
        // A fresh list is built so a repeated generate() does not append to the previous run's
        // samples.
        samples = new ArrayList<>();
        for (int i =0; i< sample_values.size();i++)      // copy into complex ArrayList
        {
            MyComplex c = new MyComplex(sample_values.get(i),0);
            samples.add(c);
        }
        FourierTransform ft = new FourierTransform(samples);
        spectrum = ft.computeDft();
        double mag, freq;

        // copy spectrum into spectrumPoints
        spectrumPoints = new ArrayList<>();
        // N is the spectrum size; an empty spectrum skips the loop, so the division below never
        // runs with zero.
        for (int i = 0; i < spectrum.size(); i++) {
            MyComplex c = spectrum.get(i);
            // The 1.0 factor forces double arithmetic; with ints, i = 1, fs = 1000, N = 300 would
            // give 3 instead of 3.333.
            freq = i*1.0 * sample_freq / spectrum.size();
            mag = c.abs();
            spectrumPoints.add(new MyPoint(freq, mag));
        }
    }

    /**
     * Result length follows a, so b must be at least as long or get throws. Example: [1, 2] times
     * [0.5, 1] gives [0.5, 2].
     */
    private static ArrayList<Double> multiplyElementwise(ArrayList<Double> a, ArrayList<Double> b) {
        ArrayList<Double> result = new ArrayList<>();
        for (int i =0;i<a.size();i++)
        {
            Double aa = a.get(i);
            Double bb = b.get(i);
            result.add(new Double(aa*bb));
        }
        return result;
    }

    public void generate()
    {
        // Built fresh on each call; each branch asks it for exactly as many weights as there are
        // samples, so the element-wise product lines up one to one.
        RandomSequence window = new RandomSequence(1);
        // If mode matches none of the codes, every list keeps its previous contents.
        if (mode == MODE_SINE)
        {
            // values keeps the unwindowed samples; only the windowed copy yy reaches the spectrum.
            values = sineData.computeSamples();
            ArrayList<Double> weights = window.getWindow(values.size());
            ArrayList<Double> yy = multiplyElementwise(values, weights);
            // Each source supplies its own sample-rate field, which sets the scale of the
            // frequency axis in spectrumPoints.
            computeSpectrum(sineData.sampleRateHz, yy);
        }
        else if (mode == MODE_SQUARE)
        {
            values = squareData.computeWaveform();
            ArrayList<Double> weights = window.getWindow(values.size());
            ArrayList<Double> yy = multiplyElementwise(values, weights);
            computeSpectrum(squareData.fs, yy);
        }
        else if (mode == MODE_SAW)
        {
            values = sawData.computeWaveform();
            ArrayList<Double> weights =     window.getWindow(values.size());
            ArrayList<Double> yy = multiplyElementwise(values,weights);
            computeSpectrum(sawData.samplingFrequency, yy);
        }
        else if (mode == MODE_AM)
        {
            values = amData.generateSamples();
            ArrayList<Double> weights =     window.getWindow(values.size());
            ArrayList<Double> yy = multiplyElementwise(values,weights);
            computeSpectrum(amData.sampleRate, yy);
        }
        else if (mode == MODE_FM)
        {
            values = fmData.generateSamples();
            ArrayList<Double> weights =     window.getWindow(values.size());
            ArrayList<Double> yy = multiplyElementwise(values,weights);
            computeSpectrum(fmData.sampleFreq, yy);
        }
        else if (mode == MODE_MULTITONE)
        {
            values = multToneData.generateSamples();
            ArrayList<Double> weights =     window.getWindow(values.size());
            ArrayList<Double> yy = multiplyElementwise(values,weights);
            computeSpectrum(multToneData.sampleRate, yy);
        }



    }
}
