# Unity-gain Sallen-Key low-pass filter: gain and phase against frequency.
# R1, R2 in series to the + input; C2 from there to ground; C1 from the R1-R2 junction to the output.
import cmath
import math

R1, R2 = 10e3, 10e3      # ohm
C1, C2 = 22e-9, 10e-9    # farad

f0 = 1 / (2 * math.pi * math.sqrt(R1 * R2 * C1 * C2))
Q = math.sqrt(R1 * R2 * C1 * C2) / (C2 * (R1 + R2))
print("f0 = %.1f Hz, Q = %.3f" % (f0, Q))
print("%10s %10s %10s" % ("f (Hz)", "gain (dB)", "phase"))
for k in range(41):
    f = 10 ** (1 + k / 10)           # 10 Hz to 100 kHz
    s = 2j * math.pi * f
    h = 1 / (s * s * R1 * R2 * C1 * C2 + s * C2 * (R1 + R2) + 1)
    print("%10.1f %10.2f %10.1f" % (f, 20 * math.log10(abs(h)), math.degrees(cmath.phase(h))))
