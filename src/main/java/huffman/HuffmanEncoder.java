package huffman;

import com.norritec.act_digital_circuit.act_huffman.byTable.HcData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/***This class create the Huffman Tree and delivers the code words*****************/

public class HuffmanEncoder {
    private final LinkedHashMap<Character, Integer> frequencies = new LinkedHashMap<>();
    private final String text;
    private final List<HuffmanNode> nodes = new ArrayList<>();
    private final Map<Character, String> codeTable = new HashMap<>();
    private String encoded;
    private StringBuilder code;
    private int bitLength, totalBits;
    ArrayList<HcData> hcDataList;
    private boolean fromText;

    public HuffmanEncoder(String text) {
        this.text = text;
        this.fromText = true;

        for (char c : text.toCharArray()) {
            if (this.frequencies.containsKey(c)) {
                this.frequencies.put(c, this.frequencies.get(c) + 1);
            } else {
                this.frequencies.put(c, 1);
            }
        }

        for (Map.Entry<Character, Integer> e : this.frequencies.entrySet()) {
            this.nodes.add(new HuffmanNode(e.getValue(), e.getKey()));
        }

        buildTree();
    }

    public HuffmanEncoder(ArrayList<HcData> list) {
        text = "";
        this.hcDataList = list;
        this.fromText = false;


        for (int i = 0; i < hcDataList.size(); i++) {
            HcData item = hcDataList.get(i);
            frequencies.put(item.character, item.frequency);
        }

        for (Map.Entry<Character, Integer> e : this.frequencies.entrySet()) {
            this.nodes.add(new HuffmanNode(e.getValue(), e.getKey()));
        }

        buildTree();

    }

    private void buildTree() {
        while (this.nodes.size() != 1) {
            this.sortNodes();
            HuffmanNode left = this.nodes.get(0);
            HuffmanNode right = this.nodes.get(1);
            HuffmanNode inner = new HuffmanNode(left.getWeight() + right.getWeight());
            inner.setPenalty(nodes.get(0).getPenalty() + nodes.get(1).getPenalty() + 60);
            inner.setPriority(Math.max(nodes.get(0).getPriority(), nodes.get(1).getPriority()) + 80);
            inner.setSlot(nodes.get(0).getPenalty());

            inner.setLeft(left);
            inner.setRight(right);
            this.nodes.remove(0);
            this.nodes.remove(0);
            this.nodes.add(inner);
        }
    }

    private boolean assignCodes(char key, HuffmanNode node) {
        /*
                This recursive algorithm finds Leaf and assign codes
         */
        if (node.getSymbol() == key) {
            return true;
        } else {
            if (node.getLeft() != null) {
                this.code.append('0');
                if (this.assignCodes(key, node.getLeft())) {
                    return true;
                }

                this.code.deleteCharAt(this.code.length() - 1);
            }
            if (node.getRight() != null) {
                this.code.append('1');
                if (this.assignCodes(key, node.getRight())) {
                    return true;
                }

                this.code.deleteCharAt(this.code.length() - 1);
            }

            return false;
        }
    }

    private void sortNodes() {
        Collections.sort(this.nodes, new Comparator<HuffmanNode>() {
            @Override
            public int compare(HuffmanNode o1, HuffmanNode o2) {
                return Integer.valueOf(o1.getWeight()).compareTo(o2.getWeight());
            }
        });
    }

    public void encode() {
        StringBuilder encoded = new StringBuilder();
        if (fromText == true) {
            if (this.frequencies.size() == 1) {
                code = new StringBuilder("1");
                for (int i = 0; i < text.length(); i++) {
                    encoded.append(code);
                }
                this.codeTable.put(text.charAt(0), code.toString());
            } else {
                for (char c : text.toCharArray()) {
                    code = new StringBuilder();
                    this.assignCodes(c, nodes.get(0));
                    encoded.append(code);
                    this.codeTable.put(c, code.toString());
                }
            }
            totalBits = text.length() * 8;
            bitLength = encoded.length();
            this.encoded = encoded.toString();
        } else {
            totalBits = 0;
            bitLength = 0;
            if (hcDataList.size() == 1) {
                Character c = hcDataList.get(0).character;
                code = new StringBuilder("1");
                encoded.append(code);
                this.codeTable.put(c, code.toString());
                totalBits += hcDataList.get(0).getBitSize();
                bitLength += hcDataList.get(0).frequency * code.toString().length();

            } else {
                for (int i = 0; i < hcDataList.size(); i++) {
                    Character c = hcDataList.get(i).character;
                    code = new StringBuilder();
                    this.assignCodes(c, nodes.get(0));
                    encoded.append(code);
                    this.codeTable.put(c, code.toString());
                    totalBits += hcDataList.get(i).getBitSize();
                    bitLength += hcDataList.get(i).frequency * code.toString().length();
                }
            }
            this.encoded = "";
        }


    }

    public int getBitLength() {
        return bitLength;
    }


    public HuffmanNode getRoot() {
        return nodes.get(0);
    }

    public int getTotalBits() {
        return this.totalBits;
    }

    public String getCode(Character key) {
        String s = "";
        for (Map.Entry e : codeTable.entrySet()) {
            if (Objects.equals(e.getKey(), key)) {
                s = (String) e.getValue();
                break;
            }
        }
        return s;
    }

    public LinkedHashMap<Character, Integer> getFrequencies() {
        return this.frequencies;
    }

    public boolean isPrintable(Character c) {
        if (c.charValue() > 32 && c.charValue() < 127) {
            return true;
        } else {
            return false;
        }
    }

    public void printTree(StringBuilder dst, String prefix, HuffmanNode node, boolean isTail) {
        if (node != null) {
            System.out.print(prefix);
            dst.append(prefix);
            if (node != this.getRoot()) {
                System.out.print((isTail ? "\\---" : "!---"));
                dst.append((isTail ? "\\---" : "!---"));
            }
            if (node.getSymbol() != '\u0000') {
                System.out.println(node.getWeight() + " (" + node.getSymbol() + ")");
                if (isPrintable(node.getSymbol())) {
                    dst.append(node.getWeight() + " (" + node.getSymbol() + ")\n");
                } else {
                    dst.append(node.getWeight() + " (ASCII " + (int) node.getSymbol() + ")\n");
                }
            } else {
                System.out.println(node.getWeight());
                dst.append(node.getWeight() + "\n");
            }
            if (node.getRight() != null || node.getLeft() != null) {
                this.printTree(dst, prefix + (isTail ? "    " : "!   "), node.getRight(), false);
                this.printTree(dst, prefix + (isTail ? "    " : "!   "), node.getLeft(), true);
            }

        } else {
            System.out.print(prefix);
            System.out.print(isTail ? "\\--" : "!--");
            System.out.println("X");
            dst.append(prefix);
            dst.append(isTail ? "\\--" : "!--");
            dst.append("X\n");
        }
    }


    public String treeToString(HuffmanNode root) {
        StringBuilder result = new StringBuilder();
        printTree(result, "", root, true);
        return result.toString();
    }
}
