% Unity-gain Sallen-Key high-pass filter: Bode magnitude and phase (GNU Octave).
% C1, C2 in series to the + input; R2 from there to ground; R1 from the C1-C2 junction to the output.
R1 = 10e3; R2 = 22e3;      % ohm
C1 = 10e-9; C2 = 10e-9;    % farad

f0 = 1 / (2*pi*sqrt(R1*R2*C1*C2));
Q = sqrt(R1*R2*C1*C2) / (R1*(C1 + C2));
printf("f0 = %.1f Hz, Q = %.3f\n", f0, Q);

f = logspace(1, 5, 400);   % 10 Hz to 100 kHz
s = 2j*pi*f;
H = s.^2*R1*R2*C1*C2 ./ (s.^2*R1*R2*C1*C2 + s*R1*(C1 + C2) + 1);
subplot(2, 1, 1); semilogx(f, 20*log10(abs(H))); grid on; ylabel("gain (dB)");
subplot(2, 1, 2); semilogx(f, angle(H)*180/pi); grid on; ylabel("phase (deg)"); xlabel("f (Hz)");
