/*
 * Holds the 0/1 inputs of one logic gate and computes its output for the chosen gate type.
 */
package com.norritec.act_digital_circuit.act_logic_gate;

public class GateState {
    int inputA, inputB,inputC;
    int output;
    int gateType; //0=and,1=or,2=not,3=nand,4=nor,5=xor

    public GateState(int gateType) {
        this.gateType = gateType;
    }

    public void evaluate()
    {
        // NOT reads only inputA, while every other gate reads inputB and inputC; e.g. NAND with
        // both at 1 gives 1 - 1 = 0. A type outside 0 to 5 leaves output unchanged.
        switch( gateType )
        {
            case 0: //And
                output = inputB & inputC;
                break;
            case 1: //or
                output = inputB | inputC;
                break;
            case 2: //not
                output = 1-inputA;
                break;
            case 3: //nand
                output = 1- (inputB & inputC);
                break;
            case 4: //nor
                output = 1- (inputB | inputC);
                break;
            case 5: //xor
                output= (inputB == inputC)?0:1;
                break;
        }
    }
}
