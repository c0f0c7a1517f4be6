/*
 * Checks the plain-Java models behind the digital screens, with no UI involved: Quine–McCluskey
 * minimisation, truth-table equations, number-base conversion, the CSV sample loaders and the
 * windowed DFT with its inverse. Each test builds a model straight from literal input and compares
 * its output strings, sizes, error codes or numeric results. The only shared state is the
 * temporary folder rule. csv uses it to write each loader's input into a new file per call, and
 * JUnit deletes the folder after every test.
 */
package com.norritec.act_digital_circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norritec.act_digital_circuit.act_dft.common.MyComplex;
import com.norritec.act_digital_circuit.act_min_boolean_fn_ex.TableRowData;
import com.norritec.act_digital_circuit.act_min_boolean_fn_ex.TrueTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import app.dft.io.ComplexFileLoader;
import app.dft.io.RealFileLoader;
import app.dsp.DftCalculator;
import app.dsp.WindowFunction;
import app.qm.QuineMcCluskey;
import numbase.NumberBaseConverter;

/**
 * Rules the digital screens rest on: minimisation, number bases, the CSV readers and the DFT.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalRulesTest {
    /**
     * Gives each test its own folder for the files csv creates; JUnit only applies a rule held in
     * a public field.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Writes text into a new empty file in the folder and returns it; try-with-resources closes
     * the writer before returning, so the loader reads the whole content.
     */
    File csv(String text) throws Exception {
        File f = dir.newFile();
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
        return f;
    }

    @Test
    public void minimisationUsesDontCaresAndRefusesDuplicates() {
        // Minterms 1 and 5 give B'C, 2 with the don't-care 6 gives BC', and 5 with 7 gives AC; 6
        // is never needed on its own.
        assertEquals("B'C + BC' + AC", new QuineMcCluskey("1,2,5,7", "6").solve());
        // The four odd minterms of three variables share only C = 1, so a single literal remains.
        assertEquals("C", new QuineMcCluskey("1,3,5,7", "").solve());
        // 2 appears as both a minterm and a don't-care, so the solver flags an error instead of
        // solving.
        QuineMcCluskey dup = new QuineMcCluskey("1,2", "2");
        assertTrue(dup.hasError());
        assertEquals("Duplicate numbers", dup.getErrorMessage());
    }

    @Test
    public void truthTableOutputsBecomeEquationsInTheirOwnNames() {
        ArrayList<TableRowData> rows = new ArrayList<>();
        // Each output string holds one character per output. The first column gives En = 0,1,0,0,
        // so En is 1 only for Go = 0, B = 1. Z is 0 or don't-care on every row, so it minimises to
        // the constant 0.
        String[] in = {"00", "01", "10", "11"}, out = {"00", "1d", "0d", "00"};
        for (int i = 0; i < 4; i++) rows.add(new TableRowData(in[i].toCharArray(), out[i].toCharArray()));
        TrueTable t = new TrueTable(2, 4, new String[]{"Go", "B"}, new String[]{"En", "Z"}, rows);
        assertEquals("En = ( (Go)'B )\nZ = ( 0 )\n", t.getEquations());
    }

    @Test
    public void numberBasesEchoHexAndRejectForeignDigits() {
        // Base index 3 reads 00ff as hex 255. The result lists binary, octal and decimal, then
        // echoes the hex input in upper case with its leading zeros.
        assertEquals("[11111111, 377, 255, 00FF]", java.util.Arrays.toString(NumberBaseConverter.convertToAllBases("00ff", 3)));
        // Empty input yields zero in every base instead of an error.
        assertEquals("[0, 0, 0, 0]", java.util.Arrays.toString(NumberBaseConverter.convertToAllBases("", 0)));
        // 2 is not a binary digit, so base index 0 must throw; reaching assertTrue(false) fails
        // the test.
        try {
            NumberBaseConverter.convertToAllBases("12", 0);
            assertTrue(false);
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void csvReadersSkipTheHeaderAndReportErrors() throws Exception {
        // The header line x is skipped and so is the blank line, which leaves 1.5 and -2 with
        // error code 0.
        RealFileLoader real = new RealFileLoader(csv("x\n1.5\n\n-2\n").getPath());
        ArrayList<MyComplex> r = real.load();
        assertEquals(0, real.getErrorCode());
        assertEquals(2, r.size());
        assertEquals(-2, r.get(1).getReal(), 0);

        // A semicolon is also accepted between the real and imaginary parts.
        ComplexFileLoader semi = new ComplexFileLoader(csv("re;im\n1;2\n").getPath());
        assertEquals(2, semi.load().get(0).getImaginary(), 0);

        // A file holding only a header gives an empty list and error code 2. A row missing its
        // imaginary part gives code 3, and the good row before it is kept.
        RealFileLoader one = new RealFileLoader(csv("x\n").getPath());
        assertTrue(one.load().isEmpty());
        assertEquals(2, one.getErrorCode());
        ComplexFileLoader shortRow = new ComplexFileLoader(csv("re,im\n1,2\n3\n").getPath());
        assertEquals(1, shortRow.load().size());
        assertEquals(3, shortRow.getErrorCode());
    }

    @Test
    public void windowedDftAndItsInverse() {
        ArrayList<MyComplex> x = new ArrayList<>();
        for (double v : new double[]{1, 2, 3, 4}) x.add(new MyComplex(v, 0));
        // The expected weights fit 0.5(1 − cos(2πn/N)) at N = 4: n = 1 gives 0.5 and n = 2 gives
        // 1.
        ArrayList<Double> hanning = new WindowFunction(1).getWindow(4);
        assertEquals(0.5, hanning.get(1), 1e-9);
        assertEquals(1.0, hanning.get(2), 1e-9);
        // Type 7 is expected to weigh the first of two samples by exactly 1.
        assertEquals(1, new WindowFunction(7).getWindow(2).get(0), 0);
        // Window type 0 must leave the samples unweighted, because bin 0 equals the plain sum
        // 1+2+3+4 = 10.
        ArrayList<MyComplex> spectrum = new DftCalculator(x).transformWeighted(new WindowFunction(0).getWindow(4));
        assertEquals(10, spectrum.get(0).getReal(), 1e-9);
        // Bin 1 is 1 − 2j − 3 + 4j = −2 + 2j, whose magnitude is √8.
        assertEquals(Math.sqrt(8), spectrum.get(1).magnitude(), 1e-9);
        // Transforming the spectrum back must restore x[2] = 3 with a vanishing imaginary part.
        ArrayList<MyComplex> back = new DftCalculator(spectrum).inverseTransform();
        assertEquals(3, back.get(2).getReal(), 1e-9);
        assertFalse(Math.abs(back.get(2).getImaginary()) > 1e-9);
    }
}
